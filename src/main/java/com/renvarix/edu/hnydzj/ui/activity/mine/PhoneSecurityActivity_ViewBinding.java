/*
 * Binds the activity's views and clicks by resource id, the way ButterKnife does. The constructor
 * looks up each required view in source, casts it to the field's type and stores it straight into
 * the activity's package-visible fields. tv_next and tv_get_capcha also get debounced click
 * listeners that call onViewClicked. unbind clears those fields and both listeners, and it can run
 * only once.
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

public class PhoneSecurityActivity_ViewBinding implements Unbinder {
  private PhoneSecurityActivity target;

  /**
   * These two views are kept so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View tvNextView;
  private View tvGetCapchaView;

  @UiThread
  public PhoneSecurityActivity_ViewBinding(PhoneSecurityActivity target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSecurityActivity_ViewBinding(final PhoneSecurityActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with the quoted text naming the field in the
    // error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Finding and casting are separate steps because the same view also gets the click listener;
    // the text names both users.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // ButterKnife's debouncer drops any click that arrives before its re-enable runnable has been
    // posted through, so a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etPhone'", EditText.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.tvStepOneStr = Utils.findRequiredViewAsType(source, R.id.tv_step_one_str, "field 'tvStepOneStr'", TextView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.tvStepTwoStr = Utils.findRequiredViewAsType(source, R.id.tv_step_two_str, "field 'tvStepTwoStr'", TextView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvStepThreeStr = Utils.findRequiredViewAsType(source, R.id.tv_step_three_str, "field 'tvStepThreeStr'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_capcha, "field 'tvGetCapcha' and method 'onViewClicked'");
    target.tvGetCapcha = Utils.castView(view, R.id.tv_get_capcha, "field 'tvGetCapcha'", TextView.class);
    tvGetCapchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCapcha = Utils.findRequiredViewAsType(source, R.id.et_capcha, "field 'etCapcha'", EditText.class);
    // The dividers are bound as plain View, so no cast is needed.
    target.vDivider0 = Utils.findRequiredView(source, R.id.v_divider0, "field 'vDivider0'");
    target.vDivider1 = Utils.findRequiredView(source, R.id.v_divider1, "field 'vDivider1'");
    target.vDivider2 = Utils.findRequiredView(source, R.id.v_divider2, "field 'vDivider2'");
    target.vDivider3 = Utils.findRequiredView(source, R.id.v_divider3, "field 'vDivider3'");
    target.rlStep3 = Utils.findRequiredViewAsType(source, R.id.rl_step3, "field 'rlStep3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSecurityActivity target = this.target;
    // A second unbind throws, and clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.myToolbar = null;
    target.llContainer = null;
    target.tvNext = null;
    target.etPhone = null;
    target.tvStepOne = null;
    target.tvStepOneStr = null;
    target.tvStepTwo = null;
    target.tvStepTwoStr = null;
    target.tvStepThree = null;
    target.tvStepThreeStr = null;
    target.etPwd = null;
    target.llStepOne = null;
    target.llStepTwo = null;
    target.tvTip = null;
    target.tvGetCapcha = null;
    target.etCapcha = null;
    target.vDivider0 = null;
    target.vDivider1 = null;
    target.vDivider2 = null;
    target.vDivider3 = null;
    target.rlStep3 = null;

    // Uses the saved views because target.tvNext and target.tvGetCapcha were already nulled above.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvGetCapchaView.setOnClickListener(null);
    tvGetCapchaView = null;
  }
}
