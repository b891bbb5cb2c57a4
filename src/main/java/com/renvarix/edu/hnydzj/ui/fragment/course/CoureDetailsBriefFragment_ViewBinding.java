/*
 * Binds CoureDetailsBriefFragment's two text fields to the views with those ids under the given
 * root, fails if either is missing or of the wrong type, and nulls both on unbind, which the
 * fragment calls from onDestroyView.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.ExpandableTextView;

public class CoureDetailsBriefFragment_ViewBinding implements Unbinder {
  private CoureDetailsBriefFragment target;

  @UiThread
  public CoureDetailsBriefFragment_ViewBinding(CoureDetailsBriefFragment target, View source) {
    this.target = target;

    target.etvDigest = Utils.findRequiredViewAsType(source, R.id.etv_course_introduce, "field 'etvDigest'", ExpandableTextView.class);
    target.tvTeacherIntr = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intr, "field 'tvTeacherIntr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureDetailsBriefFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvDigest = null;
    target.tvTeacherIntr = null;
  }
}
