/*
 * Handles the version reply for the main screen and builds the two groups of the course filter
 * panel. Each call to getCoursePropertyGroup makes new objects, so the checked state is not shared
 * between calls.
 */
package com.renvarix.edu.hnydzj.presenter;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.VersionEntity;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.renvarix.edu.hnydzj.ui.viewinterface.MainView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：flag 0 为版本信息（rest/clientinfo）；课程筛选面板的属性组。
 */
public class MainPresenter extends BasePresenter<MainView> {

    /** 课程列表 course/courseLists 的 orderStatus：默认排序、不筛选 */
    public static final String ORDER_DEFAULT = "2";

    @Override
    protected void processData(String json, int flag) {
        if (flag == 0) {
            BaseJsonBean<VersionEntity> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<VersionEntity>>() {
            });
            // A reply without data is reported as empty rather than passing null on.
            if (baseJsonBean == null || baseJsonBean.getData() == null) {
                getView().onDataEmpty(flag);
                return;
            }
            getView().onGetVersionData(baseJsonBean.getData());
        }
    }

    /**
     * 筛选面板的属性组：每组第一项为“不限”（默认排序），id 即课程列表请求的 orderStatus；
     * 组名取自每项的 desc。第一组第一项默认选中。
     */
    public List<List<CourseProperty>> getCoursePropertyGroup() {
        List<List<CourseProperty>> groups = new ArrayList<>();
        groups.add(group("排序", new String[][]{
                {ORDER_DEFAULT, "综合排序"}, {"3", "价格从低到高"}, {"4", "价格从高到低"}, {"1", "学时从多到少"}}));
        // The first item of both groups uses ORDER_DEFAULT, so the default choice in each group
        // sends the same orderStatus.
        groups.add(group("价格", new String[][]{
                {ORDER_DEFAULT, "不限"}, {"5", "免费"}, {"6", "付费"}}));
        // Only the sort group gets a checked item here; no item of the price group is checked.
        groups.get(0).get(0).setChecked(true);
        return groups;
    }

    private static List<CourseProperty> group(String name, String[][] properties) {
        List<CourseProperty> group = new ArrayList<>();
        // Each pair is {id, name}; in the sort group, {"3", ...} gives id "3" and desc set to the
        // group name passed in.
        for (String[] idName : properties) {
            CourseProperty property = new CourseProperty();
            property.setId(idName[0]);
            property.setName(idName[1]);
            property.setDesc(name);
            group.add(property);
        }
        return group;
    }
}
