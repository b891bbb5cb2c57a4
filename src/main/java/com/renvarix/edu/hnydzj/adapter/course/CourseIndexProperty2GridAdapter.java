/*
 * Binds course properties into a grid of single text cells, where each item's isChecked() flag
 * picks the look: white text on the theme color when checked, gray text on white otherwise. Both
 * binding paths read only the item, so the adapter keeps no state of its own.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

/**
 *课程属性
 */
public class CourseIndexProperty2GridAdapter extends CommonRcyAdapter<CourseProperty> {

    public CourseIndexProperty2GridAdapter(Context context, List<CourseProperty> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseProperty courseProperty, int position) {
        TextView tvPName = holder.getView(R.id.tv_property_name);
        tvPName.setText(courseProperty.getName());
        tvPName.setTextColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.white:R.color.gray_666666));
        tvPName.setBackgroundColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.theme_color:R.color.white));
    }

    /**
     * Repeats the checked-state colors from convert after the base class's own handling, but
     * leaves the text as bound; when the palette changes, edit both methods so the two paths
     * agree.
     */
    @Override
    protected void convertItemViewHolder(ViewHolder holder, CourseProperty courseProperty, int position) {
        super.convertItemViewHolder(holder, courseProperty, position);
        TextView tvPName = holder.getView(R.id.tv_property_name);
        tvPName.setTextColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.white:R.color.gray_666666));
        tvPName.setBackgroundColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.theme_color:R.color.white));
    }
}
