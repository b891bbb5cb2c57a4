/*
 * Fills ExamPauseDialog's title and close-button fields by looking up their ids in a source view,
 * and clears them again on unbind.
 */
package com.renvarix.edu.exercise.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ExamPauseDialog_ViewBinding implements Unbinder {
  private ExamPauseDialog target;

  @UiThread
  public ExamPauseDialog_ViewBinding(ExamPauseDialog target) {
    // Without an explicit source view, it searches the dialog window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPauseDialog_ViewBinding(ExamPauseDialog target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPauseDialog target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibClose = null;
  }
}
