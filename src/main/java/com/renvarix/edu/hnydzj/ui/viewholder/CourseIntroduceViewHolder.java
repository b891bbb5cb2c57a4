package com.renvarix.edu.hnydzj.ui.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseIntroduce;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;
import com.torvetec.common.utlil.CommonUtils;

import java.text.DecimalFormat;

/**
 * Shows a course's name, a type/hours/credit-year summary line and a price. setCourseType can add
 * a presale badge to the header. bindHolder fills the texts from a CourseIntroduce. The badge code
 * expects itemView to be a LinearLayout whose first child is a RelativeLayout holding
 * tv_course_name.
 */
public class CourseIntroduceViewHolder extends TypeAbstractViewHolder<CourseIntroduce> {

    private String courseType;//03:预售

    public CourseIntroduceViewHolder(View itemView) {
        super(itemView);

    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;

        // Each call with "03" inserts another badge view.
        if (TextUtils.equals("03", this.courseType)) {
            if (itemView instanceof LinearLayout) {
                LinearLayout itemParentView = (LinearLayout) itemView;
                RelativeLayout itemContainer = (RelativeLayout) itemParentView.getChildAt(0);

                TextView textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(mContext, 10));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // addView without params gives the child the RelativeLayout's default layout
                // params. That is why the cast on the next line works.
                itemContainer.addView(textView, 1);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                int w = CommonUtil.dip2px(mContext,40);
                // The badge is 18dp tall. At density 3 that is h = 54px, giving a corner radius of
                // 27px.
                int h = CommonUtils.dp2px(mContext, 9) *2;
                layoutParams.width = w;
                layoutParams.height = h;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                textView.setLayoutParams(layoutParams);

                TextView tv_course_name = (TextView) getView(R.id.tv_course_name);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_course_name.getLayoutParams();
                layoutParams2.addRule(RelativeLayout.LEFT_OF, textView.getId());
                // Name width is the screen width minus 30dp minus the badge width. At density 3 on
                // a 1080px screen this is 1080 − 90 − 120 = 870px.
                layoutParams2.width= CommonUtils.getScreenSize(mContext).x-CommonUtils.dp2px(mContext,30)-w;

                tv_course_name.setLayoutParams(layoutParams2);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextCompat.getColor(mContext,R.color.theme_color));
                // Radii go in top-left, top-right, bottom-right, bottom-left pairs. Only the left
                // corners are rounded, leaving the right side square against the parent edge.
                float[] floats =new float[]{h/2,h/2,0,0,0,0,h/2,h/2};
                gradientDrawable.setCornerRadii(floats);
                textView.setBackground(gradientDrawable);
                textView.setText("预售");
                textView.setGravity(Gravity.CENTER);
                textView.setIncludeFontPadding(false);
            }
        }

    }

    @Override
    public void bindHolder(CourseIntroduce courseIntroduce) {

        TextView tv_course_name = (TextView) getView(R.id.tv_course_name);
        TextView tv_type_time = (TextView) getView(R.id.tv_type_time);
        TextView tv_price = (TextView) getView(R.id.tv_price);

        tv_course_name.setText(courseIntroduce.getCourseName());

        // This local is the course's own type text, separate from the courseType field.
        String courseType = courseIntroduce.getCourseType();
        String typeTimeText = "";

        if (!TextUtils.isEmpty(courseType)) {
            typeTimeText += courseType + "　|　";
        }
        float courseTime = courseIntroduce.getCourseTime();
        // "#.#" drops a zero fraction and keeps one decimal: 2.0 gives "2" and 1.5 gives "1.5".
        DecimalFormat df = new DecimalFormat("#.#");
        typeTimeText += df.format(courseTime) + "学时";
        String creditYear = courseIntroduce.getCreditYear();
        if (!TextUtils.isEmpty(creditYear)) {
            // A comma-separated year list is shown slash-separated, so "A,B" reads "A/B".
            if (creditYear.contains(",")) {
                creditYear = creditYear.replaceAll(",", "/");
            }
            typeTimeText += "　|　适用于" + creditYear + "年";
        }
        tv_type_time.setText(typeTimeText);

        // SpanUtils applies each setFontSize to the segment appended just before it. The currency
        // sign is 12sp and the amount 15sp. "#.##" renders 99.0 as "99" and 19.9 as "19.9".
        SpanUtils su = new SpanUtils();
        su.append("￥");
        su.setFontSize(12, true);
        su.append(new DecimalFormat("#.##").format(courseIntroduce.getPrice()));
        su.setFontSize(15, true);

        tv_price.setText(su.create());

    }
}
