/*
 * Binds a TopicRecord to a row that shows only its topic type name.
 */
package com.renvarix.edu.exercise.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.exercise.bean.TopicRecord;
import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

public class AnswersheetTypeOneViewHolder extends TypeAbstractViewHolder<TopicRecord> {
    private TextView tvTopicTypeName;

    public AnswersheetTypeOneViewHolder(View itemView) {
        super(itemView);
        tvTopicTypeName = itemView.findViewById(R.id.tv_topic_type_name);
    }

    @Override
    public void bindHolder(TopicRecord topicRecord) {
        String topicTypeName = topicRecord.getTopicTypeName();
        // A null or empty name still sets an empty string, so a recycled holder never keeps the
        // text of the record it showed before.
        if(!TextUtils.isEmpty(topicTypeName)) {
            tvTopicTypeName.setText(topicTypeName);
        } else {
            tvTopicTypeName.setText("");
        }
    }
}
