/*
 * Fills ExitExerciseTipDialog's title and two button fields from their ids in a source view, and
 * nulls them on unbind.
 */
package com.renvarix.edu.exercise.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ExitExerciseTipDialog_ViewBinding implements Unbinder {
  private ExitExerciseTipDialog target;

  @UiThread
  public ExitExerciseTipDialog_ViewBinding(ExitExerciseTipDialog target) {
    // Falls back to the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitExerciseTipDialog_ViewBinding(ExitExerciseTipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitExerciseTipDialog target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContinue = null;
    target.tvClose = null;
  }
}
