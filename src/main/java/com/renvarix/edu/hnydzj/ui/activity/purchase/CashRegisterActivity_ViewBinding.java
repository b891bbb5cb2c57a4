/*
 * Binds the cash-register activity's views to its fields, and both pay-result buttons to its
 * payResult method. The constructor looks up each view by id under a root view, stores it on the
 * activity, and keeps the two clickable views here so their listeners can be removed later. unbind
 * must run at most once; it clears the activity's fields and listeners.
 */
package com.renvarix.edu.hnydzj.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MultipleStatusView;

public class CashRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  private CashRegisterActivity target;

  /**
   * Held only so unbind can remove the continue_course click listener.
   */
  private View view2131230830;

  private View view2131231275;

  @UiThread
  public CashRegisterActivity_ViewBinding(CashRegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashRegisterActivity_ViewBinding(final CashRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class, so every id below must exist.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderNumResult = Utils.findRequiredViewAsType(source, R.id.tv_order_number_result, "field 'tvOrderNumResult'", TextView.class);
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rcvGoods'", RecyclerView.class);
    target.rcvGoodsResult = Utils.findRequiredViewAsType(source, R.id.rcv_goods_result, "field 'rcvGoodsResult'", RecyclerView.class);
    target.tvStatistics0 = Utils.findRequiredViewAsType(source, R.id.tv_statistics0, "field 'tvStatistics0'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.wait_pay_layout = Utils.findRequiredView(source, R.id.wait_pay_layout, "field 'wait_pay_layout'");
    target.llPayResult = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'llPayResult'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.course_number = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'course_number'", TextView.class);
    target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", TextView.class);
    target.tvPayedMoney = Utils.findRequiredViewAsType(source, R.id.tv_payed_money, "field 'tvPayedMoney'", TextView.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Both continue_course and start_study call the same payResult, which receives the clicked
    // view as p0 and can tell the two buttons apart by it.
    view = Utils.findRequiredView(source, R.id.continue_course, "method 'payResult'");
    view2131230830 = view;
    // The debouncing listener drops a rapid repeat click, so payResult does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_study, "method 'payResult'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payResult(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRegisterActivity target = this.target;
    // A second call to unbind throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.tvOrderNumber = null;
    target.tvOrderNumResult = null;
    target.rcvGoods = null;
    target.rcvGoodsResult = null;
    target.tvStatistics0 = null;
    target.tvConfirm = null;
    target.wait_pay_layout = null;
    target.llPayResult = null;
    target.tvPayStatus = null;
    target.course_number = null;
    target.course_price = null;
    target.tvPayedMoney = null;
    target.rcvItems = null;
    target.tvBalance = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
