/*
 * Extends BaseView with two callbacks, one for an OrderDetailsEntity and one for a
 * SignatureOrderInfo, whose type lives in the adapter.purchase package.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.purchase;

import com.renvarix.edu.hnydzj.adapter.purchase.SignatureOrderInfo;
import com.renvarix.edu.hnydzj.bean.purchase.OrderDetailsEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface CashView extends BaseView {
    void onGetOrderDetail(OrderDetailsEntity entity);
    void onGetSignatureOrderInfo(SignatureOrderInfo result);
}
