/*
 * Butter Knife binding that fills MyDeclareFragment's three @BindView fields from the inflated
 * view and sets them back to null in unbind. findRequiredViewAsType fails if an id is missing or
 * has the wrong view type.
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

public class MyDeclareFragment_ViewBinding implements Unbinder {
  private MyDeclareFragment target;

  @UiThread
  public MyDeclareFragment_ViewBinding(MyDeclareFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeclareFragment target = this.target;
    // unbind works once. A second call finds target cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.msv = null;
  }
}
