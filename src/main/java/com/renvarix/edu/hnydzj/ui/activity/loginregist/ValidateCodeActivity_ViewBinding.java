/*
 * Fills ValidateCodeActivity's three view fields from the layout, throwing if any id is missing,
 * and clears them again in unbind, which may run only once.
 */
package com.renvarix.edu.hnydzj.ui.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ValidateCodeActivity_ViewBinding implements Unbinder {
  private ValidateCodeActivity target;

  @UiThread
  public ValidateCodeActivity_ViewBinding(ValidateCodeActivity target) {
    // Searches the window's decor view, so the ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidateCodeActivity_ViewBinding(ValidateCodeActivity target, View source) {
    this.target = target;

    target.etAccont = Utils.findRequiredViewAsType(source, R.id.et_accont, "field 'etAccont'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateCodeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccont = null;
    target.etPhone = null;
    target.tvConfirm = null;
  }
}
