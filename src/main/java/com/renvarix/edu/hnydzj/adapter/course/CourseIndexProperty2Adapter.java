/*
 * Draws a row of course property tabs. The checked tab is shown with theme-coloured bold text and
 * an indicator bar. On a full bind, convert also sizes the indicator to the text's natural width.
 * convertItemViewHolder reapplies only the checked styling, and keeps the name and the indicator
 * width as they were.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.util.List;

public class CourseIndexProperty2Adapter extends CommonRcyAdapter<CourseProperty> {

    public CourseIndexProperty2Adapter(Context context, List<CourseProperty> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseProperty courseProperty, int position) {
        TextView tvName = holder.getView(R.id.tv_property_name);
        View vIndicator = holder.getView(R.id.v_indicator);

        tvName.setText(courseProperty.getName());
        vIndicator.setVisibility(courseProperty.isChecked() ? View.VISIBLE : View.GONE);
        tvName.setTextColor(ContextCompat.getColor(mContext, courseProperty.isChecked() ? R.color.theme_color : R.color.gray_666666));
        tvName.setTypeface(null, courseProperty.isChecked() ? Typeface.BOLD : Typeface.NORMAL);

        // Measuring with UNSPECIFIED in both directions gives the text's natural size,
        // unconstrained by its parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvName.measure(spec, spec);
        int width = tvName.getMeasuredWidth();
        // The cast needs the indicator to sit in a RelativeLayout. The width is copied in so the
        // bar spans exactly the name.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vIndicator.getLayoutParams();
        layoutParams.width = width;
    }

    @Override
    protected void convertItemViewHolder(ViewHolder holder, CourseProperty courseProperty, int position) {
        // Only the checked state is refreshed after the base call. The name and the indicator
        // width keep the values from the last convert.
        super.convertItemViewHolder(holder, courseProperty, position);
        TextView tvName = holder.getView(R.id.tv_property_name);
        View vIndicator = holder.getView(R.id.v_indicator);
        vIndicator.setVisibility(courseProperty.isChecked() ? View.VISIBLE : View.GONE);
        tvName.setTextColor(ContextCompat.getColor(mContext, courseProperty.isChecked() ? R.color.theme_color : R.color.gray_666666));
        tvName.setTypeface(null, courseProperty.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
