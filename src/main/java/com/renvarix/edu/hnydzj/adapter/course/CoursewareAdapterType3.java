/*
 * Binds course outline rows that show only the courseware name; no other entity field is read.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

/**
 * description：课程大纲页面的结构数据adapter
 */
public class CoursewareAdapterType3 extends CommonRcyAdapter<CoursewareEntity> {

    public CoursewareAdapterType3(Context context, List<CoursewareEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Left empty, so these rows get no click handling from this adapter.
     */
    @Override
    protected void initListener(ViewHolder holder) {

    }

    /**
     * Each bind overwrites the name, so a null name clears the text on a reused row.
     */
    @Override
    public void convert(ViewHolder holder, CoursewareEntity entity, int position) {
        TextView tv_courseware_name = holder.getView(R.id.tv_courseware_name);
        tv_courseware_name.setText(entity.getCwname());
    }

}
