/*
 * Extends BaseView with three callbacks: one for a created order's String id, one for a finished
 * goods deletion, and one for the ShoppingCarDigest list of cart contents.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.purchase;

import com.renvarix.edu.hnydzj.bean.ShoppingCarDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface ShoppingCarView extends BaseView {
    void onOrderCreated(String orderId);
    void onDeleteGoodsOk();
    void onGetGoodsInShoppingCar(List<ShoppingCarDigest> items);
}
