/*
 * Fills the activity's annotated view fields by looking up each id in a source view, and routes
 * clicks on tv_next and tv_get_capcha to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source, so it must run after the content view is set. unbind clears
 * every field it set and removes both click listeners. It may run only once, because target is
 * nulled on the first call.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MyToolbar;

public class EmailSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards, which is how a second unbind is detected.
   */
  private EmailSecurityActivity target;

  /**
   * Keeps the tv_next view so unbind can remove its listener after target.tvNext has been nulled.
   */
  private View view2131231397;

  /**
   * Keeps the tv_get_capcha view for the same reason.
   */
  private View view2131231386;

  @UiThread
  public EmailSecurityActivity_ViewBinding(EmailSecurityActivity target) {
    // Looks views up in the whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSecurityActivity_ViewBinding(final EmailSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231397 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on Next or the resend link reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etEmail'", EditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_capcha, "field 'tvGetCapcha' and method 'onViewClicked'");
    target.tvGetCapcha = Utils.castView(view, R.id.tv_get_capcha, "field 'tvGetCapcha'", TextView.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.tvStepOneStr = Utils.findRequiredViewAsType(source, R.id.tv_step_one_str, "field 'tvStepOneStr'", TextView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.tvStepTwoStr = Utils.findRequiredViewAsType(source, R.id.tv_step_two_str, "field 'tvStepTwoStr'", TextView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvStepThreeStr = Utils.findRequiredViewAsType(source, R.id.tv_step_three_str, "field 'tvStepThreeStr'", TextView.class);
    // The dividers are bound as plain View, so no cast is made.
    target.vDivider1 = Utils.findRequiredView(source, R.id.v_divider1, "field 'vDivider1'");
    target.vDivider2 = Utils.findRequiredView(source, R.id.v_divider2, "field 'vDivider2'");
    target.vDivider3 = Utils.findRequiredView(source, R.id.v_divider3, "field 'vDivider3'");
    target.rlStep3 = Utils.findRequiredViewAsType(source, R.id.rl_step3, "field 'rlStep3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSecurityActivity target = this.target;
    // A second call fails at once instead of touching fields and views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tvNext = null;
    target.etEmail = null;
    target.llContainer = null;
    target.etPwd = null;
    target.llStepOne = null;
    target.llStepTwo = null;
    target.tvTip = null;
    target.etCapcha = null;
    target.tvGetCapcha = null;
    target.tvStepOne = null;
    target.tvStepOneStr = null;
    target.tvStepTwo = null;
    target.tvStepTwoStr = null;
    target.tvStepThree = null;
    target.tvStepThreeStr = null;
    target.vDivider1 = null;
    target.vDivider2 = null;
    target.vDivider3 = null;
    target.rlStep3 = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // just above.
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
  }
}
