/*
 * Links PwdResetAccountFragment's fields to the views of a given root and routes clicks on the
 * Next view to its onViewClicked; unbind undoes all of it. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. The Next view is also kept here so that
 * its listener can be removed later.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class PwdResetAccountFragment_ViewBinding implements Unbinder {
  private PwdResetAccountFragment target;

  private View tvNextView;

  @UiThread
  public PwdResetAccountFragment_ViewBinding(final PwdResetAccountFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etAccont = Utils.findRequiredViewAsType(source, R.id.et_accont, "field 'etAccont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdResetAccountFragment target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.etAccont = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
