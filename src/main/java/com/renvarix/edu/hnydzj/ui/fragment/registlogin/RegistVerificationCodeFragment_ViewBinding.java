/*
 * Binds the verification-code screen's six views into RegistVerificationCodeFragment and wires the
 * get-code button and FAQ link to its onViewClicked through debouncing listeners. Those two
 * clickable views are also kept here. That way unbind can remove their listeners after setting all
 * six fragment fields to null. unbind may be called only once.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.VerificationCodeView;

public class RegistVerificationCodeFragment_ViewBinding implements Unbinder {
  private RegistVerificationCodeFragment target;

  private View tvGetVerificationView;

  private View tvVerificationFaqView;

  @UiThread
  public RegistVerificationCodeFragment_ViewBinding(
      final RegistVerificationCodeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The layout must hold this exact widget type under vcv, or the lookup throws an error naming
    // field vcv.
    target.vcv = Utils.findRequiredViewAsType(source, R.id.vcv, "field 'vcv'", VerificationCodeView.class);
    target.tvResendVerification = Utils.findRequiredViewAsType(source, R.id.tv_resend_verification, "field 'tvResendVerification'", TextView.class);
    // The layout ID is tv_get_capcha while the field is tvGetVerification; error messages use the
    // field name from the description string.
    view = Utils.findRequiredView(source, R.id.tv_get_capcha, "field 'tvGetVerification' and method 'onViewClicked'");
    target.tvGetVerification = Utils.castView(view, R.id.tv_get_capcha, "field 'tvGetVerification'", TextView.class);
    tvGetVerificationView = view;
    // A repeat tap arriving before the next frame is suppressed before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_faq, "field 'tvVerificationFaq' and method 'onViewClicked'");
    target.tvVerificationFaq = Utils.castView(view, R.id.tv_verification_faq, "field 'tvVerificationFaq'", TextView.class);
    tvVerificationFaqView = view;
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
    RegistVerificationCodeFragment target = this.target;
    // A second unbind fails here rather than touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvPhone = null;
    target.vcv = null;
    target.tvResendVerification = null;
    target.tvGetVerification = null;
    target.tvVerificationFaq = null;

    // Detaching the listeners breaks each view's reference back to the fragment through its
    // anonymous listener class.
    tvGetVerificationView.setOnClickListener(null);
    tvGetVerificationView = null;
    tvVerificationFaqView.setOnClickListener(null);
    tvVerificationFaqView = null;
  }
}
