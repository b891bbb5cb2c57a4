/*
 * Shows a course's description and a teacher introduction as HTML text. setCourseDetailsEntity
 * stores the course detail entity in the arguments, and init, run from onViewCreated, reads it
 * back from there, so the setter must be called before the view is created. Both texts fall back
 * to "暂无介绍" when empty and have their paragraph tags stripped before rendering.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CourseDetailEntity;
import com.torvetec.common.ui.widget.ExpandableTextView;

public class CoureDetailsBriefFragment extends Fragment {
    @BindView(R.id.etv_course_introduce)
    ExpandableTextView etvDigest;
    @BindView(R.id.tv_teacher_intr)
    TextView tvTeacherIntr;
    private View rootView;
    private CourseDetailEntity courseDetailsEntity;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.coure_details_brief_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public void setCourseDetailsEntity(CourseDetailEntity courseDetailsEntity) {
        this.courseDetailsEntity = courseDetailsEntity;
        // Kept in the arguments too, so a fragment the system recreates has it.
        Bundle args = new Bundle();
        args.putSerializable("courseDetails", courseDetailsEntity);
        setArguments(args);
    }

    private void init() {
        courseDetailsEntity = (CourseDetailEntity) getArguments().getSerializable("courseDetails");
        String courseDesStr = courseDetailsEntity.getDescStr();
        if (TextUtils.isEmpty(courseDesStr)) {
            courseDesStr = "暂无介绍";
        }
        // Html.fromHtml would turn each <p> into a separate spaced paragraph, so removing the tags
        // keeps the text as one block.
        if (courseDesStr.contains("<p>")) {
            courseDesStr = courseDesStr.replaceAll("<p>", "");
        }
        if (courseDesStr.contains("</p>")) {
            courseDesStr = courseDesStr.replaceAll("</p>", "");
        }
        etvDigest.setText(Html.fromHtml(courseDesStr));


        // Builds name + "<br>" + memo, so name "T" and memo "M" give "T<br>M", shown on two lines.
        // With no name the memo is used alone, and with neither the fallback text is shown.
        String teacherIntro = courseDetailsEntity.getTeachername();
        if (!TextUtils.isEmpty(teacherIntro)) {
            teacherIntro += "<br>";
        }
        if (TextUtils.isEmpty(teacherIntro)) {
            teacherIntro = courseDetailsEntity.getMemo();
        } else if (courseDetailsEntity.getMemo() != null) {
            teacherIntro += courseDetailsEntity.getMemo();
        }
        if (TextUtils.isEmpty(teacherIntro)) teacherIntro = "暂无介绍";

        if (teacherIntro.contains("<p>")) {
            teacherIntro = teacherIntro.replaceAll("<p>", "");
        }
        if (teacherIntro.contains("</p>")) {
            teacherIntro = teacherIntro.replaceAll("</p>", "");
        }
        tvTeacherIntr.setText(Html.fromHtml(teacherIntro));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, and onCreateView binds again if the view is recreated.
        unbinder.unbind();
    }

}
