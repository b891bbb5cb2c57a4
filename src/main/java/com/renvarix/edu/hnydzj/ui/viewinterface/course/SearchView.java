/*
 * Extends BaseView with one callback that delivers a CourseInfo list together with a separate int
 * total.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.renvarix.edu.hnydzj.bean.course.CourseInfo;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface SearchView extends BaseView {
    void onGetCourses(List<CourseInfo> courses, int total);
}
