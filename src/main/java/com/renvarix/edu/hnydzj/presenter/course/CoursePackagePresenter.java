/*
 * Handles the two responses of the course package screen: order creation, whose data is the new
 * order id, and the package list, parsed into CoursePackageBean items. Each result reaches
 * CoursePackageView only when present and non-empty; a null envelope or empty list calls
 * onDataEmpty, while an empty order id shows an error message. Any other flag is ignored.
 */
package com.renvarix.edu.hnydzj.presenter.course;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.CoursePackageBean;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.CoursePackageView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CoursePackagePresenter extends BasePresenter<CoursePackageView> {

    @Override
    protected void processData(String data, int flag) {
        CoursePackageView view = getView();
        if (flag == Constant.CREATE_OREDER_CODE){// 生成订单
            BaseJsonBean<String> baseJsonBean = toBaseJsonBean(data,
                    new TypeToken<BaseJsonBean<String>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            String orderId = baseJsonBean.getData();
            // TextUtils.isEmpty covers both null and an empty string, so either one stops the flow
            // before onOrderCreated.
            if (TextUtils.isEmpty(orderId)){
                view.showErrMsg("系统异常，生成订单失败", flag);
                return;
            }
            view.onOrderCreated(orderId);
        }else if (flag == Constant.COURSES_PACKAGE_CODE){
            BaseJsonBean<List<CoursePackageBean>> baseJsonBean =
                    toBaseJsonBean(data, new TypeToken<BaseJsonBean<List<CoursePackageBean>>>(){});
            if (baseJsonBean == null){
                getView().onDataEmpty(flag);
                return;
            }
            List<CoursePackageBean> packageBeans = baseJsonBean.getData();
            // An empty package list is reported as no data rather than passed on.
            if (packageBeans == null || packageBeans.isEmpty()){
                getView().onDataEmpty(flag);
                return;
            }
            getView().onGetPackages(packageBeans);
        }
    }
}
