/*
 * Extends BaseView with six callbacks covering course property and sub-property lists, course
 * listings, cart addition, order creation and course packages.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.renvarix.edu.hnydzj.bean.course.CourseDigest;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface CourseIndexView extends BaseView {
    void onGetCourseProperties(List<CourseProperty> list);
    void onGetCourseSubProperties(List<CourseProperty> list);
    /**
     * The total arrives as its own int alongside the list rather than being taken from the list's
     * size.
     */
    void onGetCourses(List<CourseDigest> courses, int total);
    void onAddCourseInShoppingCartOk();
    void onOrderCreated(String id);
    void onGetPackages(List<CoursePackageBean> result);
}
