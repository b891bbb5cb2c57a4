/*
 * Looks up the pager and the tab strip for MyExaminationActivity, either in a given view or in the
 * activity's decor view, and clears them again on unbind. Both ids are required, so binding throws
 * if either is missing from the layout.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

public class MyExaminationActivity_ViewBinding implements Unbinder {
  private MyExaminationActivity target;

  @UiThread
  public MyExaminationActivity_ViewBinding(MyExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExaminationActivity_ViewBinding(MyExaminationActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExaminationActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.courseSliding = null;
  }
}
