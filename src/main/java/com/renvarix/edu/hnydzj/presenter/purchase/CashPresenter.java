/*
 * Turns cashier-screen server responses into calls on the attached CashView, picking the parse
 * target by request code. An order-detail response becomes an OrderDetailsEntity and a pay
 * response becomes a SignatureOrderInfo. A missing envelope reports empty data for either code,
 * and any other request code triggers no callback.
 */
package com.renvarix.edu.hnydzj.presenter.purchase;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.adapter.purchase.SignatureOrderInfo;
import com.renvarix.edu.hnydzj.bean.purchase.OrderDetailsEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.purchase.CashView;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.utlil.LogUtil;

/**
 * 功能描述：收银台场景业务处理
 **/
public class CashPresenter extends BasePresenter<CashView> {

    @Override
    protected void processData(String json, int requestCode) {
        LogUtil.e(tag, "获取到数据了");
        CashView cashView = getView();
        if (requestCode == Constant.ORDER_DETAIL_CODE) {
             BaseJsonBean<OrderDetailsEntity> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<OrderDetailsEntity>>() {
            });
            // A null envelope is reported as empty data with the original request code, so the
            // view knows which request it concerns.
            if (baseJsonBean == null) {
                cashView.onDataEmpty(requestCode);
                return;
            }
            OrderDetailsEntity entity = baseJsonBean.getData();
            if (entity == null) {
                cashView.onDataEmpty(requestCode);
                return;
            }
            cashView.onGetOrderDetail(entity);
        } else if (requestCode == Constant.TO_PAY_CODE) {
            BaseJsonBean<SignatureOrderInfo> baseJsonBean = toBaseJsonBean(json, new TypeToken<BaseJsonBean<SignatureOrderInfo>>() {
            });
            if (baseJsonBean == null) {
                cashView.onDataEmpty(requestCode);
                return;
            }
            SignatureOrderInfo signatureOrderInfo = baseJsonBean.getData();
            // Unlike the order-detail branch, a pay response whose data is missing is treated as a
            // server fault and shown as an error message rather than as empty data.
            if (signatureOrderInfo == null) {
                cashView.showErrMsg("服务端数据异常", requestCode);
                return;
            }
            cashView.onGetSignatureOrderInfo(signatureOrderInfo);
        }

    }
}
