/*
 * Binds the nine views SearchActivity uses to its fields, looking each up by id under the source
 * view and casting it to the field's type, and clears them on unbind. No listeners are attached
 * here, so unbind only nulls references. unbind may run only once: it drops target first, so a
 * second call throws.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.widget.MultipleStatusView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the repeated-call check relies on.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etKeyWords = Utils.findRequiredViewAsType(source, R.id.et_key_words, "field 'etKeyWords'", EditText.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
    target.rcvRecords = Utils.findRequiredViewAsType(source, R.id.rcv_records, "field 'rcvRecords'", RecyclerView.class);
    target.llRecords = Utils.findRequiredViewAsType(source, R.id.ll_records, "field 'llRecords'", LinearLayout.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Rejects a second unbind instead of nulling fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard trips on any later call.
    this.target = null;

    target.llToolBar = null;
    target.tvRight = null;
    target.etKeyWords = null;
    target.ibDelete = null;
    target.rcvRecords = null;
    target.llRecords = null;
    target.rcvItems = null;
    target.msv = null;
    target.swipeToLoadLayout = null;
  }
}
