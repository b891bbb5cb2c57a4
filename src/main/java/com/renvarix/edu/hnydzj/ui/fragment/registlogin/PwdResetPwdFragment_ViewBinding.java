/*
 * Links PwdResetPwdFragment's five view fields to views found by id under a root. Clicks on the
 * Reset button and on both visibility toggles all go to the fragment's single onViewClicked(View),
 * which switches on the view id. The three clickable views are also kept in fields of their own so
 * that unbind can detach their listeners. unbind then nulls the fragment's fields and refuses a
 * second call.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class PwdResetPwdFragment_ViewBinding implements Unbinder {
  private PwdResetPwdFragment target;

  private View ibPwdVisibilityView;

  private View tvResetView;

  private View ibPwdVisibility1View;

  @UiThread
  public PwdResetPwdFragment_ViewBinding(final PwdResetPwdFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the message names
    // the field. A layout change therefore shows up here at bind time rather than as a null later.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_pwd_visibility, "field 'ibPwdVisibility' and method 'onViewClicked'");
    target.ibPwdVisibility = Utils.castView(view, R.id.ib_pwd_visibility, "field 'ibPwdVisibility'", ImageButton.class);
    ibPwdVisibilityView = view;
    // The clicked view is passed on as p0 so the fragment can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_pwd_visibility1, "field 'ibPwdVisibility1' and method 'onViewClicked'");
    target.ibPwdVisibility1 = Utils.castView(view, R.id.ib_pwd_visibility1, "field 'ibPwdVisibility1'", ImageButton.class);
    ibPwdVisibility1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdResetPwdFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.ibPwdVisibility = null;
    target.tvReset = null;
    target.etPwd1 = null;
    target.ibPwdVisibility1 = null;

    ibPwdVisibilityView.setOnClickListener(null);
    ibPwdVisibilityView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    ibPwdVisibility1View.setOnClickListener(null);
    ibPwdVisibility1View = null;
  }
}
