/*
 * Wires and clears the three view fields of an option-row holder in the option list that
 * ExaminationSubmitAdapter shows. The constructor looks up each view by resource id inside the row
 * and casts it. unbind later sets the same fields to null so the holder drops its view references.
 * The two must run in that order, and unbind can run only once.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ExaminationSubmitAdapter$ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExaminationSubmitAdapter.ListViewAdapter.ViewHolder target;

  @UiThread
  public ExaminationSubmitAdapter$ListViewAdapter$ViewHolder_ViewBinding(
      ExaminationSubmitAdapter.ListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type.
    target.voteSubmitSelectImageA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_image_a, "field 'voteSubmitSelectImageA'", CheckBox.class);
    target.voteSubmitSelectTextA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_text_a, "field 'voteSubmitSelectTextA'", TextView.class);
    target.activityPrepareTestLayoutA = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_layout_a, "field 'activityPrepareTestLayoutA'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationSubmitAdapter.ListViewAdapter.ViewHolder target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSubmitSelectImageA = null;
    target.voteSubmitSelectTextA = null;
    target.activityPrepareTestLayoutA = null;
  }
}
