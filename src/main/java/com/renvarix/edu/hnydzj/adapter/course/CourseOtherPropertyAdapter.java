/*
 * Binds each course property to a rounded pill whose fill, border and text color come from its
 * isChecked() flag, building a fresh GradientDrawable on every bind.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.util.List;

/**
 *课程属性
 */
public class CourseOtherPropertyAdapter extends CommonRcyAdapter<CourseProperty> {

    public CourseOtherPropertyAdapter(Context context, List<CourseProperty> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseProperty courseProperty, int position) {
        TextView tvPName = holder.getView(R.id.tv_property_name);
        tvPName.setText(courseProperty.getName());
        // A new drawable per bind means no two cells share one background, so changing one cell's
        // fill never restyles another. The corners are 28dp.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext,28));
        if(courseProperty.isChecked()){
            gradientDrawable.setColor(Color.parseColor("#FFF5EE"));
            gradientDrawable.setStroke(CommonUtils.dp2px(mContext,1), ContextCompat.getColor(mContext,R.color.theme_color));
            tvPName.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        }else {
            gradientDrawable.setColor(Color.parseColor("#F4F5F9"));
            // The unchecked case passes a 0dp width, so no border shows and only the fill marks
            // the pill; the theme color given here has no visible effect.
            gradientDrawable.setStroke(CommonUtils.dp2px(mContext,0), ContextCompat.getColor(mContext,R.color.theme_color));
            tvPName.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666666));
        }
        tvPName.setBackground(gradientDrawable);
    }
}
