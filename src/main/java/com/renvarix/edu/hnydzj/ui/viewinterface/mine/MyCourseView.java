/*
 * Extends BaseView with one callback that receives a list of CourseDigest from the bean package,
 * not from bean.course.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.renvarix.edu.hnydzj.bean.CourseDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface MyCourseView extends BaseView {

    void onGetCourseDigests(List<CourseDigest> courseDigests);
}
