/*
 * Parses every search response, whatever its flag, as a page of CourseInfo items with a total and
 * hands non-empty pages to SearchView; the flag is only passed through to onDataEmpty.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.course.CourseInfo;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.SearchView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {

    @Override
    protected void processData(String data, int flag) {
        SearchView view = getView();
        BaseJsonBean<List<CourseInfo>> baseJsonBean = toBaseJsonBean(data,
                new TypeToken<BaseJsonBean<List<CourseInfo>>>(){});
        if (baseJsonBean == null){
            view.onDataEmpty(flag);
            return;
        }
        // The total is taken from the envelope, not from the list size, and goes to the view
        // together with the page.
        int pageTotal = baseJsonBean.getTotal();
        List<CourseInfo> courseInfoEntities = baseJsonBean.getData();
        if (courseInfoEntities == null || courseInfoEntities.isEmpty()){
            view.onDataEmpty(flag);
            return;
        }
        view.onGetCourses(courseInfoEntities, pageTotal);
    }
}
