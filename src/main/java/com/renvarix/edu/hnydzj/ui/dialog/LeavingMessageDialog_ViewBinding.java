/*
 * Fills the view fields of a LeavingMessageDialog from a view tree and clears them again on
 * unbind. ButterKnife.bind(this, rootView) in the dialog reaches the two-argument constructor, so
 * lookups run against the inflated layout rather than the window. Each of the eight ids is looked
 * up and cast to the declared field type. Unbind nulls the same eight fields and may be called
 * only once per binding.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class LeavingMessageDialog_ViewBinding implements Unbinder {
  private LeavingMessageDialog target;

  @UiThread
  public LeavingMessageDialog_ViewBinding(LeavingMessageDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeavingMessageDialog_ViewBinding(LeavingMessageDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field description if the id is
    // missing or the view has another type, so a layout change surfaces here instead of as a later
    // NullPointerException.
    target.rgRole = Utils.findRequiredViewAsType(source, R.id.rg_role, "field 'rgRole'", RadioGroup.class);
    target.etOrganization = Utils.findRequiredViewAsType(source, R.id.et_organization, "field 'etOrganization'", EditText.class);
    target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etNeed = Utils.findRequiredViewAsType(source, R.id.et_need, "field 'etNeed'", EditText.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavingMessageDialog target = this.target;
    // A second unbind call ends here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds the dialog, and so a repeated call
    // is detected by the check above.
    this.target = null;

    target.rgRole = null;
    target.etOrganization = null;
    target.etLinkman = null;
    target.etTel = null;
    target.etAddress = null;
    target.etNeed = null;
    target.ibClose = null;
    target.tvSubmit = null;
  }
}
