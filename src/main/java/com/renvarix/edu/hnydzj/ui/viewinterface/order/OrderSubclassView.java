/*
 * Extends BaseView with one callback that hands the implementer a list of OrderDigest items.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface.order;

import com.renvarix.edu.hnydzj.bean.OrderDigest;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface OrderSubclassView extends BaseView {
    void onGetOrderItems(List<OrderDigest> items);
}
