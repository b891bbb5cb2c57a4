/*
 * Handles three user-info requests by code. Code 0 parses a list of TitleEntity for the view, code
 * 1 reports onUserInfoResetOk without parsing, and code 3 reads a string result and passes it to
 * onUploadAvatarOk. Any other code, such as 2, gets no callback.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.mine.TitleEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.UserInfoView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    @Override
    protected void processData(String responseDatas, int reqCode) {
        UserInfoView view = getView();
        if (reqCode == 0) {
            BaseJsonBean<List<TitleEntity>> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<List<TitleEntity>>>() {
            });
            if (baseJsonBean == null) {
                view.onDataEmpty(reqCode);
                return;
            }
            List<TitleEntity> titleEntities = baseJsonBean.getData();
            if (titleEntities == null || titleEntities.isEmpty()) {
                view.onDataEmpty(reqCode);
            } else {
                view.onGetTitles(titleEntities);
            }
        } else if (reqCode == 1) {
            view.onUserInfoResetOk();
        } else if (reqCode == 3) {
            // For code 3 the data is read as a plain string rather than an object.
            BaseJsonBean<String> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<String>>() {
            });
            if (baseJsonBean == null) {
                view.onDataEmpty(reqCode);
                return;
            }
            String pic = baseJsonBean.getData();
            // TextUtils.isEmpty is true for both null and zero length. A missing string therefore
            // gives showErrMsg with a fixed message, while a null wrapper still goes to
            // onDataEmpty.
            if (TextUtils.isEmpty(pic)) {
                view.showErrMsg("服务端数据异常", reqCode);
            } else {
                view.onUploadAvatarOk(pic);
            }
        }
    }
}
