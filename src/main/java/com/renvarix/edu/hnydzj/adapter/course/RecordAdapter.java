/*
 * Binds record entities into a list, one name per row.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.RecordEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

/**
 * description：记录列表adapter
 */
public class RecordAdapter extends CommonRcyAdapter<RecordEntity> {

    public RecordAdapter(Context context, List<RecordEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RecordEntity entity, int position) {
        TextView tv_record_name = holder.getView(R.id.tv_record_name);

        // Only a non-empty name is written; for a null or empty name, the TextView keeps whatever
        // text it currently holds.
        String name = entity.getName();  //记录名称
        if (!TextUtils.isEmpty(name)) {
            tv_record_name.setText(name);
        }
    }

}
