/*
 * Binds CoureCoursewareFragment's single RecyclerView field to the view with that id under the
 * given root, fails if that view is missing or not a RecyclerView, and clears the field on unbind.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class CoureCoursewareFragment_ViewBinding implements Unbinder {
  private CoureCoursewareFragment target;

  @UiThread
  public CoureCoursewareFragment_ViewBinding(CoureCoursewareFragment target, View source) {
    this.target = target;

    target.recuclerview = Utils.findRequiredViewAsType(source, R.id.recuclerview, "field 'recuclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureCoursewareFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recuclerview = null;
  }
}
