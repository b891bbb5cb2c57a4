/*
 * Binds the activity's four annotated view fields. The constructor looks up each id under a root
 * view and assigns it, failing if a view is missing or has the wrong type. unbind clears those
 * fields again.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;

public class CertificateCourseListActivity_ViewBinding implements Unbinder {
  private CertificateCourseListActivity target;

  @UiThread
  public CertificateCourseListActivity_ViewBinding(CertificateCourseListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateCourseListActivity_ViewBinding(CertificateCourseListActivity target,
      View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.rcvProve = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvProve'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateCourseListActivity target = this.target;
    // Unbinding works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.rcvProve = null;
    target.swipeToLoadLayout = null;
    target.myToolbar = null;
  }
}
