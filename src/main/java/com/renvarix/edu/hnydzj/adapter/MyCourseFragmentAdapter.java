/*
 * Binds each CourseDigest into a course row: the name, an optional type prefix before the
 * formatted hours, a study status label and the cover image loaded through GlideUtils.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.CourseDigest;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的课程列表：课程名、类型与学时、学习状态（01 未学习，02 学习中，03 已学完）
 */
public class MyCourseFragmentAdapter extends CommonRcyAdapter<CourseDigest> {

    public MyCourseFragmentAdapter(Context context, List<CourseDigest> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseDigest itemData, int position) {
        ImageView ivCourseImage = holder.getView(R.id.iv_course_image);
        TextView tvCourseName = holder.getView(R.id.tv_course_name);
        TextView tvCourseType = holder.getView(R.id.tv_course_type);
        TextView tvStudyStatus = holder.getView(R.id.tv_study_status);
        tvCourseName.setText(itemData.getCname());
        String type = "";
        // The type and its full-width separator appear only when a type name exists; otherwise the
        // text starts with the number.
        if (!TextUtils.isEmpty(itemData.getBaseCourseTypeName())) {
            type = itemData.getBaseCourseTypeName() + "　|　";
        }
        // DecimalFormat "#.#" keeps at most one decimal and drops a trailing zero, so 2.0 shows as
        // "2学时" and 1.5 as "1.5学时".
        tvCourseType.setText(type + new DecimalFormat("#.#").format(itemData.getCreditnum()) + "学时");
        // Any status other than "01", "02" or "03", null included, leaves the label empty, which
        // also clears text left on a recycled row.
        String studyStatus = "";
        if ("01".equals(itemData.getStudystatus())) {
            studyStatus = "未学习";
        } else if ("02".equals(itemData.getStudystatus())) {
            studyStatus = "学习中";
        } else if ("03".equals(itemData.getStudystatus())) {
            studyStatus = "已学完";
        }
        tvStudyStatus.setText(studyStatus);
        GlideUtils.loadImageAsBitmap(mContext, itemData.getCimage(), ivCourseImage);
    }
}
