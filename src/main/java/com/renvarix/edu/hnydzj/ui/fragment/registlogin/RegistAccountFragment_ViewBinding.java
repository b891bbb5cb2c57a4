/*
 * Binds the account screen's phone field, protocol toggle, protocol text and next button into
 * RegistAccountFragment and routes clicks on the last three to its onViewClicked. The constructor
 * assigns each view to the fragment. It also keeps its own reference to each clickable view, so
 * unbind can later remove their listeners. unbind may run only once and leaves all four fragment
 * fields null.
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

public class RegistAccountFragment_ViewBinding implements Unbinder {
  private RegistAccountFragment target;

  /**
   * Held apart from the fragment field so unbind can still reach the view after it has nulled the
   * fragment's reference.
   */
  private View ibProtocolView;

  private View tvRegistProtocolView;

  private View tvNextView;

  @UiThread
  public RegistAccountFragment_ViewBinding(final RegistAccountFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing ID or the wrong view type throws, and the error message
    // uses the description string to name the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_protocol, "field 'ibProtocol' and method 'onViewClicked'");
    target.ibProtocol = Utils.castView(view, R.id.ib_protocol, "field 'ibProtocol'", ImageButton.class);
    ibProtocolView = view;
    // ButterKnife's debouncing listener suppresses a repeat click that arrives before the next
    // frame, then delegates to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_protocol, "field 'tvRegistProtocol' and method 'onViewClicked'");
    target.tvRegistProtocol = Utils.castView(view, R.id.tv_regist_protocol, "field 'tvRegistProtocol'", TextView.class);
    tvRegistProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    RegistAccountFragment target = this.target;
    // A second unbind fails here instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ibProtocol = null;
    target.tvRegistProtocol = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    ibProtocolView.setOnClickListener(null);
    ibProtocolView = null;
    tvRegistProtocolView.setOnClickListener(null);
    tvRegistProtocolView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
