/*
 * Connects CoureCommentFragment's four view fields to the views found by id under the given root,
 * and clears them again on unbind. The constructor fails if any id is missing or has the wrong
 * view type, instead of leaving a field null.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.hnydzj.R;

public class CoureCommentFragment_ViewBinding implements Unbinder {
  private CoureCommentFragment target;

  @UiThread
  public CoureCommentFragment_ViewBinding(CoureCommentFragment target, View source) {
    this.target = target;

    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.srbAvarage = Utils.findRequiredViewAsType(source, R.id.srb_avarage, "field 'srbAvarage'", SimpleRatingBar.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCommentFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are gone.
    target.rcvItems = null;
    target.srbAvarage = null;
    target.tvCommentNum = null;
    target.tvToComment = null;
  }
}
