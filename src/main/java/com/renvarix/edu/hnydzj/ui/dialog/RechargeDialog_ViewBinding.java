/*
 * Binds the RechargeDialog's views and routes its two clickable views to onViewClicked. The
 * constructor assigns four fields and attaches a DebouncingOnClickListener to tv_submit and
 * ib_close, keeping both views so their listeners can be removed later. ib_close has a method
 * binding only, with no field on the dialog. unbind nulls the fields, detaches both listeners and
 * may run only once.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  /**
   * Held only so unbind can detach the listener from these views.
   */
  private View tvSubmitView;
  private View ibCloseView;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target) {
    // Uses the decor view as the lookup root, so content must already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.etCardPwd = Utils.findRequiredViewAsType(source, R.id.et_card_pwd, "field 'etCardPwd'", EditText.class);
    // Looked up untyped first because the same view serves as the tvSubmit field and as a click
    // source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap on submit normally
    // produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    // A repeated unbind throws, since the target reference is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.etCardNo = null;
    target.etCardPwd = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer reference the dialog through the anonymous
    // click handlers.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
