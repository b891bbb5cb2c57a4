/*
 * Dispatches shopping-cart responses to the ShoppingCarView by request code. The cart listing is
 * parsed into ShoppingCarDigest items, and a delete is acknowledged without reading the body.
 * Order creation is parsed for the new order id. Unmatched request codes produce no callback.
 */
package com.renvarix.edu.hnydzj.presenter.purchase;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.ShoppingCarDigest;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.purchase.ShoppingCarView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class ShoppingCarPresenter extends BasePresenter<ShoppingCarView> {
    @Override
    protected void processData(String json, int requestCode) {
        ShoppingCarView shoppingCarView = getView();
        if (requestCode == Constant.GOODS_IN_SHOPPING_CAR_CODE) {
            BaseJsonBean<List<ShoppingCarDigest>> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<List<ShoppingCarDigest>>>() {
            });
            if (baseJsonBean == null) {
                shoppingCarView.onDataEmpty(requestCode);
                return;
            }
            List<ShoppingCarDigest> digestList = baseJsonBean.getData();
            // A null list and an empty list both count as an empty cart, so
            // onGetGoodsInShoppingCar never receives an empty list.
            if (digestList == null || digestList.isEmpty()) {
                shoppingCarView.onDataEmpty(requestCode);
                return;
            }

            // Items whose choise value equals 'N' get promiseFlag 0 before the list reaches the
            // view. The digests are changed in place, and all other items keep the flag they were
            // parsed with.
            for (ShoppingCarDigest digest : digestList) {
                if (digest.getChoise().compareTo('N') == 0) {
                    digest.setPromiseFlag(0);
                }
            }
            shoppingCarView.onGetGoodsInShoppingCar(digestList);
        } else if (requestCode == Constant.DELETE_GOODS_INSHOPPING_CAR_CODE) {
            // The json body is not parsed here; reaching this branch alone is reported as a
            // successful delete.
            shoppingCarView.onDeleteGoodsOk();
        } else if (requestCode == Constant.CREATE_OREDER_CODE) {
            BaseJsonBean<String> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<String>>() {
            });
            if (baseJsonBean == null) {
                shoppingCarView.onDataEmpty(requestCode);
                return;
            }
            String orderId = baseJsonBean.getData();
            if (TextUtils.isEmpty(orderId)) {
                // A missing or empty order id means no order can be opened, so it is shown as an
                // error instead of empty data.
                shoppingCarView.showErrMsg("系统异常，生成订单失败", requestCode);
                return;
            }
            shoppingCarView.onOrderCreated(orderId);
        }
    }
}
