/*
 * Binds ExamRoomDescFragment's three TextView fields to views found in the given root view and
 * sends clicks on the start view to onViewClicked. unbind clears these fields and the listener. It
 * can run only once per binding.
 */
package com.renvarix.edu.exercise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ExamRoomDescFragment_ViewBinding implements Unbinder {
  private ExamRoomDescFragment target;

  private View startExamView;

  @UiThread
  public ExamRoomDescFragment_ViewBinding(final ExamRoomDescFragment target, View source) {
    this.target = target;

    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvExamRoomTip = Utils.findRequiredViewAsType(source, R.id.tv_exam_room_tip, "field 'tvExamRoomTip'", TextView.class);
    View view;
    // The start view is looked up once and used both as the field's value and as the click target
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_start_exam, "field 'tvStartExam' and method 'onViewClicked'");
    target.tvStartExam = Utils.castView(view, R.id.tv_start_exam, "field 'tvStartExam'", TextView.class);
    startExamView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so onViewClicked is
    // not called twice for one quick double tap.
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
    ExamRoomDescFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamNum = null;
    target.tvExamRoomTip = null;
    target.tvStartExam = null;

    // Removing the listener means the view no longer calls into the fragment after unbinding.
    startExamView.setOnClickListener(null);
    startExamView = null;
  }
}
