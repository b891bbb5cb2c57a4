/*
 * Feeds the course index screen: it parses first- and second-level category lists, the course
 * digests of a filtered category with their page total, course packages and a newly created order
 * id, and passes each to CourseIndexView according to the request flag. Every list branch treats a
 * null envelope, a null list or an empty list the same way, by calling onDataEmpty, so the view's
 * list callbacks only receive non-empty lists. Adding to the shopping cart reports success without
 * reading the body.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.renvarix.edu.hnydzj.bean.course.CourseDigest;
import com.renvarix.edu.hnydzj.bean.course.CourseProperty;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CourseIndexView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CourseIndexPresenter extends BasePresenter<CourseIndexView> {

    @Override
    protected void processData(String data, int flag) {
        CourseIndexView view = getView();
        if (flag == Constant.COURSE_PROPERTY_CODE){// 获取课程一级分类属性
            // Both category levels share the List<CourseProperty> shape and differ only in which
            // view callback receives the result.
            BaseJsonBean<List<CourseProperty>> baseJsonBean = toBaseJsonBean(data,
                    new TypeToken<BaseJsonBean<List<CourseProperty>>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            List<CourseProperty> properties = baseJsonBean.getData();
            if (properties == null || properties.isEmpty()){
                view.onDataEmpty(flag);
                return;
            }
            view.onGetCourseProperties(properties);
        }else if (flag == Constant.COURSE_SUB_PROPERTY_CODE){// 获取课程二级分类属性
            BaseJsonBean<List<CourseProperty>> baseJsonBean = toBaseJsonBean(data,
                    new TypeToken<BaseJsonBean<List<CourseProperty>>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            List<CourseProperty> properties = baseJsonBean.getData();
            if (properties == null || properties.isEmpty()){
                view.onDataEmpty(flag);
                return;
            }
            view.onGetCourseSubProperties(properties);
        }else if (flag == Constant.COURSES_FILTER_CODE){// 获取某分类下的课程摘要信息列表
            BaseJsonBean<List<CourseDigest>> baseJsonBean = toBaseJsonBean(data,
                    new TypeToken<BaseJsonBean<List<CourseDigest>>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            // The total comes from the envelope rather than from the list size and is passed
            // alongside the page to onGetCourses; it goes unused when the page is empty.
            int pageTotal = baseJsonBean.getTotal();
            List<CourseDigest> courseInfoEntities = baseJsonBean.getData();
            if (courseInfoEntities == null || courseInfoEntities.isEmpty()){
                view.onDataEmpty(flag);
                return;
            }
            view.onGetCourses(courseInfoEntities, pageTotal);
        }else if (flag == Constant.COURSES_PACKAGE_CODE){
            // Course packages are parsed the same way as in CoursePackagePresenter and reach
            // onGetPackages only when at least one package is present.
            BaseJsonBean<List<CoursePackageBean>> baseJsonBean =
                    toBaseJsonBean(data, new TypeToken<BaseJsonBean<List<CoursePackageBean>>>(){});
            if (baseJsonBean == null){
                getView().onDataEmpty(flag);
                return;
            }
            List<CoursePackageBean> packageBeans = baseJsonBean.getData();
            if (packageBeans == null || packageBeans.isEmpty()){
                getView().onDataEmpty(flag);
                return;
            }
            getView().onGetPackages(packageBeans);
        }else if (flag == Constant.ADD_SHOPPING_CART_CODE){// 加入购物车成功
            view.onAddCourseInShoppingCartOk();
        }else if (flag == Constant.CREATE_OREDER_CODE){// 生成订单
            // The order response carries only the new order id as its data string.
            BaseJsonBean<String> baseJsonBean = toBaseJsonBean(data,
                    new TypeToken<BaseJsonBean<String>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            String orderId = baseJsonBean.getData();
            // A missing envelope counts as no data, but an envelope whose id is null or empty
            // shows an error message instead of calling onOrderCreated.
            if (TextUtils.isEmpty(orderId)){
                view.showErrMsg("系统异常，生成订单失败", flag);
                return;
            }
            view.onOrderCreated(orderId);
        }
    }
}
