/*
 * Fills MyDeclareActivity's toolbar, pager and tab strip fields from views found by id, and nulls
 * them on unbind. Binding searches the activity's decor view unless a source view is passed. A
 * missing or mistyped view makes findRequiredViewAsType throw while the binding is being built.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

/**
 * Binds the toolbar, tab strip and pager of MyDeclareActivity; unbind clears them and may be called once.
 */
public class MyDeclareActivity_ViewBinding implements Unbinder {
  private MyDeclareActivity target;

  @UiThread
  public MyDeclareActivity_ViewBinding(MyDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeclareActivity_ViewBinding(MyDeclareActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.courseSliding = Utils.findRequiredViewAsType(source, R.id.course_sliding, "field 'courseSliding'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeclareActivity target = this.target;
    // The target is taken and nulled before its fields are cleared, so any later unbind throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.viewPager = null;
    target.courseSliding = null;
  }
}
