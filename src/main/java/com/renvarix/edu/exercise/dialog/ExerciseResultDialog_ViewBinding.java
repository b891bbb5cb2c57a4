/*
 * Fills ExerciseResultDialog's title, two button and divider fields from their ids in a source
 * view, and nulls all four on unbind.
 */
package com.renvarix.edu.exercise.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ExerciseResultDialog_ViewBinding implements Unbinder {
  private ExerciseResultDialog target;

  @UiThread
  public ExerciseResultDialog_ViewBinding(ExerciseResultDialog target) {
    // When no source view is given, the dialog window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseResultDialog_ViewBinding(ExerciseResultDialog target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has a different class, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // The divider is looked up as a plain View, so there is no type check for it, though it must
    // still exist.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultDialog target = this.target;
    // Clearing target first means a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContinue = null;
    target.tvClose = null;
    target.vDivider = null;
  }
}
