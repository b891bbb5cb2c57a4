/*
 * Reads every response as BaseJsonBean<CourseProveData> and gives the view the study list from its
 * data as course prove items. The request code is not checked before parsing; it is only passed
 * back with onDataEmpty.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.mine.CourseProveData;
import com.renvarix.edu.hnydzj.bean.mine.CourseProveEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MyProveView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class MyProvePresenter extends BasePresenter<MyProveView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        MyProveView view = getView();
        BaseJsonBean<CourseProveData> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<CourseProveData>>() {
        });
        if (baseJsonBean == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        CourseProveData courseProveData = baseJsonBean.getData();
        if (courseProveData == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        List<CourseProveEntity> courseProveItems = courseProveData.getStudyList();
        // A null wrapper or null data has already returned early. A null or empty study list here
        // also becomes onDataEmpty, so onGetCourseProveItems only ever receives a non-empty list.
        if (courseProveItems == null || courseProveItems.isEmpty()) {
            view.onDataEmpty(reqCode);
        } else {
            view.onGetCourseProveItems(courseProveItems);
        }
    }
}
