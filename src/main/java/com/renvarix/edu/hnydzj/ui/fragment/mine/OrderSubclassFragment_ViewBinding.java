/*
 * Fills the fragment's three @BindView fields with views looked up by id under the given root
 * view, and sets them back to null on unbind.
 */
package com.renvarix.edu.hnydzj.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.widget.MultipleStatusView;

public class OrderSubclassFragment_ViewBinding implements Unbinder {
  private OrderSubclassFragment target;

  @UiThread
  public OrderSubclassFragment_ViewBinding(OrderSubclassFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The message names
    // the field.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.newRecycerview = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'newRecycerview'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.newRecycerview = null;
    target.msv = null;
  }
}
