/*
 * Fills each ExaminationDigest row with the course name, type and credit, then picks the status
 * text, color and score line from examstatus. "02" and "03" have their own branches. Every other
 * value, null included, is treated as not yet taken and shows only the attempts left.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.ExaminationDigest;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * My examinations row: course name, type and credit, exam status with the last score, and the
 * attempts left after a failed exam.
 */
public class MyExaminationAdapter extends CommonRcyAdapter<ExaminationDigest> {
    public MyExaminationAdapter(Context context, List<ExaminationDigest> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ExaminationDigest itemData, int position) {
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        TextView tvTypeCredit = holder.getView(R.id.tv_type_credit);
        TextView tvExamStatus = holder.getView(R.id.tv_exam_status);
        TextView tvExamScore = holder.getView(R.id.tv_exam_score);
        tvCourseName.setText(itemData.getCname());
        String typeName = itemData.getBaseCourseTypeName();
        // The type name and its separator are left out when empty. "#.#" shows 3.0 as "3" and 1.5
        // as "1.5", so a row without a type reads "3学分".
        tvTypeCredit.setText((TextUtils.isEmpty(typeName) ? "" : typeName + " | ")
                + new DecimalFormat("#.#").format(itemData.getCreditnum()) + "学分");
        String examstatus = itemData.getExamstatus();
        // TextUtils.equals accepts a null examstatus, which then falls through to the last branch.
        if (TextUtils.equals("02", examstatus)) {
            tvExamStatus.setText("已通过");
            // The color is set in every branch because a recycled row would otherwise keep the
            // color of the row it showed before.
            tvExamStatus.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            tvExamScore.setText("成绩：" + itemData.getScore() + "分");
        } else if (TextUtils.equals("03", examstatus)) {
            tvExamStatus.setText("未通过");
            tvExamStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red_ed2d32));
            // A failed exam adds the attempts left, so a score of 55 with 2 attempts left reads
            // "成绩：55分，剩余2次".
            tvExamScore.setText("成绩：" + itemData.getScore() + "分，剩余" + itemData.getExamSpareCnt() + "次");
        } else {
            tvExamStatus.setText("未考试");
            tvExamStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7414));
            tvExamScore.setText("可考" + itemData.getExamSpareCnt() + "次");
        }
    }
}
