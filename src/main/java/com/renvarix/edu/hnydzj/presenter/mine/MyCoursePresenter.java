/*
 * Extracts course digests for the view from a response read as
 * BaseJsonBean<MyCourseBean.DataBean>, drilling through data, then result, then rows. Only request
 * code 0 is handled; any other code gets no callback at all. For code 0, a null at any of the
 * three levels or an empty rows list produces onDataEmpty with the request code, so the view gets
 * exactly one callback.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.CourseDigest;
import com.renvarix.edu.hnydzj.bean.MyCourseBean;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MyCourseView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class MyCoursePresenter extends BasePresenter<MyCourseView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        MyCourseView view = getView();
        if (reqCode == 0) {
            BaseJsonBean<MyCourseBean.DataBean> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<MyCourseBean.DataBean>>() {
            });
            if (baseJsonBean == null) {
                view.onDataEmpty(reqCode);
                return;
            }
            MyCourseBean.DataBean dataBean = baseJsonBean.getData();
            if (dataBean == null) {
                view.onDataEmpty(reqCode);
                return;
            }
            MyCourseBean.DataBean.ResultBean resultBean = dataBean.getResult();
            // This last check uses if/else instead of an early return because nothing follows it,
            // and each branch still ends in a single callback.
            if (resultBean == null) {
                view.onDataEmpty(reqCode);
            } else {
                List<CourseDigest> courseDigests = resultBean.getRows();
                if (courseDigests != null && !courseDigests.isEmpty()) {
                    view.onGetCourseDigests(courseDigests);
                } else {
                    view.onDataEmpty(reqCode);
                }
            }
        }
    }
}
