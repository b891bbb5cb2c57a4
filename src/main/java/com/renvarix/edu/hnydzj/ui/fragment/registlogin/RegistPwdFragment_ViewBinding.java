/*
 * Binds the password screen's EditText, visibility ImageButton and register TextView into
 * RegistPwdFragment and wires both buttons to its onViewClicked through debouncing listeners.
 * Clickable views are also held here so that unbind can detach their listeners after nulling the
 * fragment's fields. unbind may run only once.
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

public class RegistPwdFragment_ViewBinding implements Unbinder {
  private RegistPwdFragment target;

  private View ibPwdVisibilityView;

  private View tvRegistView;

  @UiThread
  public RegistPwdFragment_ViewBinding(final RegistPwdFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks et_pwd or it is not an EditText; the string names the field in
    // that error.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_pwd_visibility, "field 'ibPwdVisibility' and method 'onViewClicked'");
    target.ibPwdVisibility = Utils.castView(view, R.id.ib_pwd_visibility, "field 'ibPwdVisibility'", ImageButton.class);
    ibPwdVisibilityView = view;
    // A repeat click arriving before the next frame is suppressed before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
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
    RegistPwdFragment target = this.target;
    // Calling unbind twice throws here instead of reaching the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.ibPwdVisibility = null;
    target.tvRegist = null;

    // Clearing the listeners breaks the link from each view back to the fragment that its
    // anonymous listener captures.
    ibPwdVisibilityView.setOnClickListener(null);
    ibPwdVisibilityView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
  }
}
