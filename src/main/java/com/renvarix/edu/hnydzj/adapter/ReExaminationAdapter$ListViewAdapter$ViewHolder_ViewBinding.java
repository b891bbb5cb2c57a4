/*
 * Connects the two views of one option row in the review list's holder to the views inside that
 * row, by id and expected type, and clears them again on unbind. The lookups throw if a view is
 * missing or has another type.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class ReExaminationAdapter$ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReExaminationAdapter.ListViewAdapter.ViewHolder target;

  @UiThread
  public ReExaminationAdapter$ListViewAdapter$ViewHolder_ViewBinding(
      ReExaminationAdapter.ListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.voteSubmitSelectImageA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_image_a, "field 'voteSubmitSelectImageA'", CheckBox.class);
    target.voteSubmitSelectTextA = Utils.findRequiredViewAsType(source, R.id.vote_submit_select_text_a, "field 'voteSubmitSelectTextA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReExaminationAdapter.ListViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteSubmitSelectImageA = null;
    target.voteSubmitSelectTextA = null;
  }
}
