/*
 * Binds and releases the four text views of a yearly row holder. The constructor finds each view
 * by id in the row and assigns it to the holder. unbind clears those fields and may succeed only
 * once.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class PublicNeedsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicNeedsAdapter.ViewHolder target;

  @UiThread
  public PublicNeedsAdapter$ViewHolder_ViewBinding(PublicNeedsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field name
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publicNeedsText = Utils.findRequiredViewAsType(source, R.id.publicneeds_text, "field 'publicNeedsText'", TextView.class);
    target.professionalText = Utils.findRequiredViewAsType(source, R.id.professional_text, "field 'professionalText'", TextView.class);
    target.electiveText = Utils.findRequiredViewAsType(source, R.id.elective_text, "field 'electiveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicNeedsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.publicNeedsText = null;
    target.professionalText = null;
    target.electiveText = null;
  }
}
