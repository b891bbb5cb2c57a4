/*
 * Turns the user/index response into a UserInfo for MineView: flag 1 parses the JSON into a
 * BaseJsonBean<UserInfo> and hands its data to onGetUserInfo, and any other flag is ignored.
 */
package com.renvarix.edu.hnydzj.presenter;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.renvarix.edu.hnydzj.ui.viewinterface.MineView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

/**
 * 我的页面：flag 1 为用户信息（user/index）
 */
public class MinePresenter extends BasePresenter<MineView> {

    @Override
    protected void processData(String json, int flag) {
        MineView view = getView();
        if (flag == 1) {
            BaseJsonBean<UserInfo> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<UserInfo>>() {
            });
            // A missing bean or missing data counts as empty, so the view gets onDataEmpty with
            // the same flag instead of a null user.
            if (baseJsonBean == null || baseJsonBean.getData() == null) {
                view.onDataEmpty(flag);
                return;
            }
            view.onGetUserInfo(baseJsonBean.getData());
        }
    }
}
