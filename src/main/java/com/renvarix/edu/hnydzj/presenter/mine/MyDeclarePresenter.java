/*
 * Reads a response as BaseJsonBean<DeclareBean.DataBean> and passes the credit list from its data
 * to the view as declare digests. Only request code 0 is processed; any other code returns without
 * any callback.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.DeclareBean;
import com.renvarix.edu.hnydzj.bean.DeclareDigest;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.MyDeclareView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class MyDeclarePresenter extends BasePresenter<MyDeclareView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        MyDeclareView view = getView();
        if (reqCode == 0) {
            BaseJsonBean<DeclareBean.DataBean> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<DeclareBean.DataBean>>() {
            });
            if (baseJsonBean == null) {
                view.onDataEmpty(reqCode);
                return;
            }
            DeclareBean.DataBean dataBean = baseJsonBean.getData();
            if (dataBean == null) {
                view.onDataEmpty(reqCode);
                return;
            }
            List<DeclareDigest> declareDigests = dataBean.getCreditList();
            // A missing wrapper, missing data, or a null or empty credit list each send
            // onDataEmpty with the request code instead of the list.
            if (declareDigests == null || declareDigests.isEmpty()) {
                view.onDataEmpty(reqCode);
            } else {
                view.onGetDeclareDigests(declareDigests);
            }
        }
    }
}
