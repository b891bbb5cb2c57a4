/*
 * Binds course properties as rows of a vertical list that show a name and a course count, styled
 * by each item's isChecked() flag. The full bind fills in the text and the style, while
 * convertItemViewHolder reapplies only the style, so both must use the same colors and typefaces.
 * A checked row gets a white background, a visible indicator and bold dark text. An unchecked row
 * gets the background color, no indicator and normal gray text.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

import me.xiaopan.java.lang.StringUtils;

/**
 *课程属性
 */
public class CourseIndexPropertyAdapter extends CommonRcyAdapter<CourseProperty> {

    /**
     * Only stored and returned for callers. The styling here never reads it and relies on each
     * item's isChecked() instead.
     */
    private int checkedPosition;

    public CourseIndexPropertyAdapter(Context context, List<CourseProperty> data, int layoutId) {
        super(context, data, layoutId);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public void convert(ViewHolder holder, CourseProperty courseProperty, int position) {
        TextView tvPName = holder.getView(R.id.tv_property_name);
        TextView tvCount = holder.getView(R.id.tv_property_count);
        View vIndicator = holder.getView(R.id.v_indicator);
        //名称为空时显示desc
        if (StringUtils.isEmpty(courseProperty.getName())) {
            tvPName.setText(courseProperty.getDesc());
        } else {
            tvPName.setText(courseProperty.getName());
        }
        // The count gets 门 as a suffix, so a course count of 12 shows as 12门.
        tvCount.setText(courseProperty.getCourseCnt()+"门");
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.white:R.color.background));
        vIndicator.setVisibility(courseProperty.isChecked()?View.VISIBLE:View.GONE);
        //选中样式
        tvPName.setTextColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.black_333:R.color.gray_666666));
        // The typeface is set with a null base so that only the style changes. Both the checked
        // and unchecked cases are set explicitly because recycled rows keep the previous item's
        // style.
        tvPName.setTypeface(null,courseProperty.isChecked()?Typeface.BOLD:Typeface.NORMAL);
        tvCount.setTextColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.black_333:R.color.gray_666666));
        tvCount.setTypeface(null,courseProperty.isChecked()?Typeface.BOLD:Typeface.NORMAL);

    }

    /**
     * Calls the base method first, then swaps only the background, indicator, colors and
     * typefaces. The name and count text stay as they were bound.
     */
    @Override
    protected void convertItemViewHolder(ViewHolder holder, CourseProperty courseProperty, int position) {
        super.convertItemViewHolder(holder, courseProperty, position);
        TextView tvPName = holder.getView(R.id.tv_property_name);
        TextView tvCount = holder.getView(R.id.tv_property_count);
        View vIndicator = holder.getView(R.id.v_indicator);

        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.white:R.color.background));
        vIndicator.setVisibility(courseProperty.isChecked()?View.VISIBLE:View.GONE);
        //选中样式
        tvPName.setTextColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.black_333:R.color.gray_666666));
        tvPName.setTypeface(null,courseProperty.isChecked()?Typeface.BOLD:Typeface.NORMAL);
        tvCount.setTextColor(ContextCompat.getColor(mContext,courseProperty.isChecked()?R.color.black_333:R.color.gray_666666));
        tvCount.setTypeface(null,courseProperty.isChecked()?Typeface.BOLD:Typeface.NORMAL);
    }
}
