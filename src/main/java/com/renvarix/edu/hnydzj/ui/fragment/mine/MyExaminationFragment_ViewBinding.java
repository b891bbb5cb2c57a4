/*
 * Butter Knife binding that fills MyExaminationFragment's msv, swipeToLoadLayout and swipeTarget
 * fields from the inflated view and sets them back to null in unbind. findRequiredViewAsType fails
 * if an id is missing or bound to another view type.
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

public class MyExaminationFragment_ViewBinding implements Unbinder {
  private MyExaminationFragment target;

  @UiThread
  public MyExaminationFragment_ViewBinding(MyExaminationFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationFragment target = this.target;
    // unbind works once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
  }
}
