/*
 * Parses every response as a wrapper around a list of OrderDigest, whatever the request code, and
 * passes a non-empty list to the view through onGetOrderItems.
 */
package com.renvarix.edu.hnydzj.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.bean.OrderDigest;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.order.OrderSubclassView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class OrderSubclassPresenter extends BasePresenter<OrderSubclassView> {
    @Override
    protected void processData(String responseDatas, int reqCode) {
        OrderSubclassView view = getView();
        BaseJsonBean<List<OrderDigest>> baseJsonBean = toBaseJsonBean(responseDatas, new TypeToken<BaseJsonBean<List<OrderDigest>>>() {
        });
        if (baseJsonBean == null) {
            view.onDataEmpty(reqCode);
            return;
        }
        List<OrderDigest> orderItems = baseJsonBean.getData();
        // A null list and an empty list are treated alike: both call onDataEmpty with the request
        // code.
        if (orderItems == null || orderItems.isEmpty()) {
            view.onDataEmpty(reqCode);
        } else {
            view.onGetOrderItems(orderItems);
        }
    }
}
