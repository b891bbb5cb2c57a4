/*
 * Binds a TopicRecord to a cell that shows its index and picks its style from its status. Undone
 * and unsupported topics get gray text on a transparent, gray-bordered background, and every other
 * status gets white text on the theme-colored background.
 */
package com.renvarix.edu.exercise.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.exercise.bean.TopicRecord;
import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

/**
 * 答题记录
 */

public class AnswersheetTypeTwoViewHolder extends TypeAbstractViewHolder<TopicRecord> {
    private TextView tvTopicRecord;

    public AnswersheetTypeTwoViewHolder(View itemView) {
        super(itemView);
        tvTopicRecord = itemView.findViewById(R.id.tv_topic_record);
    }

    @Override
    public void bindHolder(TopicRecord topicRecord) {
        int index = topicRecord.getIndex();
        // Adding "" turns the int into its decimal text, so index 3 shows "3"; setText with a bare
        // int would be read as a string resource id.
        tvTopicRecord.setText(index +"");
        int status = topicRecord.getStatus();
        Context context = itemView.getContext();
        // Both branches set text color and background, so a recycled cell never keeps the style of
        // an earlier status.
        if(status == TopicRecord.STATUS_UNDO||
                status == TopicRecord.STATUS_UNSUPPORT) {
            tvTopicRecord.setTextColor(ContextCompat.getColor(context, R.color.gray_969696));
            tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_transparent_corner_10_stoke_gray);
        }else {
            tvTopicRecord.setTextColor(ContextCompat.getColor(context,R.color.white));
            tvTopicRecord.setBackgroundResource(R.drawable.shape_rectangle_80_themecolor_corner_10);
        }
    }
}
