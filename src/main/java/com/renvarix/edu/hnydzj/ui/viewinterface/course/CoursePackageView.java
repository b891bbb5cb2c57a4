/*
 * Extends BaseView with two callbacks, one for a list of CoursePackageBean entries and one for a
 * created order's String id.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.course;

import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface CoursePackageView extends BaseView{

    void onGetPackages(List<CoursePackageBean> result);

    void onOrderCreated(String id);
}
