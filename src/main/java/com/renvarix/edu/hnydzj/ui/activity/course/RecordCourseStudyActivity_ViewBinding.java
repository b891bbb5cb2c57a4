/*
 * Binds the views of a RecordCourseStudyActivity to its fields and routes clicks on four of them
 * to its onViewClicked method. The constructor looks up each view by id under the source view and
 * casts it to the field's type. It keeps the four clickable views in fields of its own so that
 * unbind can detach their listeners later. unbind must follow construction and may run only once:
 * it nulls the activity's fields and the listener views, and a second call throws because target
 * is already null.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class RecordCourseStudyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, then null; that null is how unbind detects a repeated call.
   */
  private RecordCourseStudyActivity target;

  /**
   * The four clickable views are kept here as well as in the activity's fields, so unbind can
   * still reach them to remove listeners after it has nulled the activity's references.
   */
  private View signInTimeView;
  private View signOutTimeView;
  private View coursePlaybackView;
  private View courseSignbackView;

  @UiThread
  public RecordCourseStudyActivity_ViewBinding(RecordCourseStudyActivity activity) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the content view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecordCourseStudyActivity_ViewBinding(final RecordCourseStudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the field name in its message, when the id is absent or
    // the view has a different type, so a layout mismatch fails here and not as a later null.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvClassroomLocatioin = Utils.findRequiredViewAsType(source, R.id.tv_classroom_locatioin, "field 'tvClassroomLocatioin'", TextView.class);
    target.tvClassOnTime = Utils.findRequiredViewAsType(source, R.id.tv_class_on_time, "field 'tvClassOnTime'", TextView.class);
    // A clickable view is found once and then cast, so that the same View object both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_class_sign_in_time, "field 'tvClassSignInTime' and method 'onViewClicked'");
    target.tvClassSignInTime = Utils.castView(view, R.id.tv_class_sign_in_time, "field 'tvClassSignInTime'", TextView.class);
    signInTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All four listeners call the same
    // onViewClicked, which must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClassSignIn = Utils.findRequiredViewAsType(source, R.id.ll_class_sign_in, "field 'llClassSignIn'", LinearLayout.class);
    target.tvClassOffTime = Utils.findRequiredViewAsType(source, R.id.tv_class_off_time, "field 'tvClassOffTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_sign_out_time, "field 'tvClassSignOutTime' and method 'onViewClicked'");
    target.tvClassSignOutTime = Utils.castView(view, R.id.tv_class_sign_out_time, "field 'tvClassSignOutTime'", TextView.class);
    signOutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClassSignOut = Utils.findRequiredViewAsType(source, R.id.ll_class_sign_out, "field 'llClassSignOut'", LinearLayout.class);
    target.ivAttendeceStatus = Utils.findRequiredViewAsType(source, R.id.iv_attendence_status, "field 'ivAttendeceStatus'", ImageView.class);
    target.llPlaySignBack = Utils.findRequiredViewAsType(source, R.id.ll_play_sign_back, "field 'llPlaySignBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_playback, "field 'tvCoursePlayback' and method 'onViewClicked'");
    target.tvCoursePlayback = Utils.castView(view, R.id.tv_course_playback, "field 'tvCoursePlayback'", TextView.class);
    coursePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_signback, "field 'tvCourseSignback' and method 'onViewClicked'");
    target.tvCourseSignback = Utils.castView(view, R.id.tv_course_signback, "field 'tvCourseSignback'", TextView.class);
    courseSignbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignBackIng = Utils.findRequiredViewAsType(source, R.id.tv_sign_back_ing, "field 'tvSignBackIng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCourseStudyActivity target = this.target;
    // Rejects a second unbind instead of nulling fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above trips on any later call.
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvClassroomLocatioin = null;
    target.tvClassOnTime = null;
    target.tvClassSignInTime = null;
    target.llClassSignIn = null;
    target.tvClassOffTime = null;
    target.tvClassSignOutTime = null;
    target.llClassSignOut = null;
    target.ivAttendeceStatus = null;
    target.llPlaySignBack = null;
    target.tvCoursePlayback = null;
    target.tvCourseSignback = null;
    target.tvSignBackIng = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // screen does not keep the activity reachable.
    signInTimeView.setOnClickListener(null);
    signInTimeView = null;
    signOutTimeView.setOnClickListener(null);
    signOutTimeView = null;
    coursePlaybackView.setOnClickListener(null);
    coursePlaybackView = null;
    courseSignbackView.setOnClickListener(null);
    courseSignbackView = null;
  }
}
