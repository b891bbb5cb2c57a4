/*
 * Binds each CourseProveEntity into a row of course name, number with an optional type, and hours
 * formatted to at most one decimal.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.mine.CourseProveEntity;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 学时证明下某类别的课程：课程名、编号与类型、学时
 */
public class MyProveAdapter extends CommonRcyAdapter<CourseProveEntity> {

    public MyProveAdapter(Context context, List<CourseProveEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseProveEntity itemData, int position) {
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        TextView tvCourseType = holder.getView(R.id.tv_course_type);
        TextView tvCredit = holder.getView(R.id.tv_credit);
        tvCourseName.setText(itemData.getCname());
        String type = itemData.getCno();
        if (!TextUtils.isEmpty(itemData.getBaseCourseTypeName())) {
            type = type + "　|　" + itemData.getBaseCourseTypeName();
        }
        tvCourseType.setText(type);
        // Whole values drop the decimal, so 2.0 shows as "2学时" and 1.5 as "1.5学时".
        tvCredit.setText(new DecimalFormat("#.#").format(itemData.getCreditnum()) + "学时");
    }
}
