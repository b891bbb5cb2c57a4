/*
 * Shows a course's introduction and teacher introduction as expandable rich text. The constructor
 * puts a 4dp by 17dp theme-colored bar, with a 6dp gap, left of the tv_course_tag title.
 * bindHolder passes the superclass bind first, then converts each HTML string with
 * TextViewHtmlUtils.createSpanned and sets it on its ExpandableTextView.
 */
package com.renvarix.edu.hnydzj.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseIntroduce2;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;
import com.torvetec.common.ui.widget.ExpandableTextView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.TextViewHtmlUtils;

public class CourseIntroduceViewHolder2 extends TypeAbstractViewHolder<CourseIntroduce2> {

    public CourseIntroduceViewHolder2(View itemView) {
        super(itemView);

        TextView tv_tag = (TextView) itemView.findViewById(R.id.tv_course_tag);

        Context mContext = itemView.getContext();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        int width = CommonUtils.dp2px(mContext, 4);
        int padding = CommonUtils.dp2px(mContext, 6);
        gradientDrawable.setSize(width, CommonUtils.dp2px(mContext, 17));
        tv_tag.setCompoundDrawablePadding(padding);
        tv_tag.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
    }

    @Override
    public void bindHolder(CourseIntroduce2 courseIntroduce) {
        super.bindHolder(courseIntroduce);

        ExpandableTextView etv_course_introduce = (ExpandableTextView) getView(R.id.etv_course_introduce);
        ExpandableTextView etv_teacher_introduce = (ExpandableTextView) getView(R.id.etv_teacher_introduce);
        // Both fields go through the same conversion with a null second argument. The result is a
        // Spanned rather than raw markup.
        etv_course_introduce.setText(TextViewHtmlUtils.createSpanned(courseIntroduce.getCourseIntroduce(),null,mContext));
        etv_teacher_introduce.setText(TextViewHtmlUtils.createSpanned(courseIntroduce.getTeacherIntroduce(),null,mContext));
    }
}
