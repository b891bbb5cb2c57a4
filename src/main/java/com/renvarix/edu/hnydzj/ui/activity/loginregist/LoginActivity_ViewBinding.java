/*
 * Connects a LoginActivity to its layout: the two-argument constructor looks up each required view
 * under the given root, stores it in the activity's fields, and hooks four of them to the
 * activity's onCllick through debouncing click listeners. The four clicked views are also kept
 * here, so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * only once per binding.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Clicked views kept only so unbind can remove their listeners; tvForgetPwdView has no matching
   * field on the activity.
   */
  private View tvLoginView;
  private View ibPwdVisibilityView;
  private View ivCaptchaView;
  private View tvForgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    // Each required lookup throws, naming the field or method, if the id is missing, so a layout
    // without tv_login cannot be bound.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onCllick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // All four listeners call the same onCllick with the clicked view, so the activity must tell
    // the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_pwd_visibility, "field 'ibPwdVisibility' and method 'onCllick'");
    target.ibPwdVisibility = Utils.castView(view, R.id.ib_pwd_visibility, "field 'ibPwdVisibility'", ImageButton.class);
    ibPwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'ivCaptcha' and method 'onCllick'");
    target.ivCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    ivCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'llCaptcha'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onCllick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCllick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tvLogin = null;
    target.etAccount = null;
    target.etPwd = null;
    target.ibPwdVisibility = null;
    target.etCapcha = null;
    target.ivCaptcha = null;
    target.llCaptcha = null;
    target.llRoot = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ibPwdVisibilityView.setOnClickListener(null);
    ibPwdVisibilityView = null;
    ivCaptchaView.setOnClickListener(null);
    ivCaptchaView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
