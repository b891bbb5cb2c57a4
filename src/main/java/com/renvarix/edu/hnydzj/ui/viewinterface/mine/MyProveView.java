/*
 * Extends BaseView with one callback that hands the implementer a list of CourseProveEntity items.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.mine;

import com.renvarix.edu.hnydzj.bean.mine.CourseProveEntity;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface MyProveView extends BaseView{

    void onGetCourseProveItems(List<CourseProveEntity> items);
}
