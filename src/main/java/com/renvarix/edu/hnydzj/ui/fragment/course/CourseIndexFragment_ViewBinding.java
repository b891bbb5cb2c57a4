/*
 * Connects a course index fragment to its layout: the constructor finds each required view by id,
 * checks its type and stores it in a field on the target fragment. It also routes clicks on two
 * buttons to the fragment's onViewClicked. unbind reverses this by clearing the fragment's view
 * fields and detaching both click listeners. It can run only once per binding.
 */
package com.renvarix.edu.hnydzj.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;

public class CourseIndexFragment_ViewBinding implements Unbinder {
  private CourseIndexFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View ibCloseView;

  /**
   * The more-sub-property button has no field on the fragment, so this reference is the only
   * handle unbind has for removing its listener.
   */
  private View ibMoreSubPropertyView;

  @UiThread
  public CourseIndexFragment_ViewBinding(final CourseIndexFragment target, View source) {
    this.target = target;

    target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
    target.rcvProperty1 = Utils.findRequiredViewAsType(source, R.id.rcv_property1, "field 'rcvProperty1'", RecyclerView.class);
    target.rcvProperty2 = Utils.findRequiredViewAsType(source, R.id.rcv_property2, "field 'rcvProperty2'", RecyclerView.class);
    target.rcvCourses = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvCourses'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    target.stll = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'stll'", SwipeToLoadLayout.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvProperty2Grid = Utils.findRequiredViewAsType(source, R.id.rcv_property2_grid, "field 'rcvProperty2Grid'", RecyclerView.class);
    target.llProperty2 = Utils.findRequiredViewAsType(source, R.id.ll_property2, "field 'llProperty2'", LinearLayout.class);
    // The description names only the method because this button is wired for clicks and is not
    // stored on the fragment; both buttons share onViewClicked, which can tell them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.ib_more_sub_property, "method 'onViewClicked'");
    ibMoreSubPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIndexFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyToolbar = null;
    target.rcvProperty1 = null;
    target.rcvProperty2 = null;
    target.rcvCourses = null;
    target.msv = null;
    target.stll = null;
    target.tvPropertyName = null;
    target.ibClose = null;
    target.rcvProperty2Grid = null;
    target.llProperty2 = null;

    // Detaching the listeners drops the anonymous listeners' hold on the fragment, so the views
    // cannot keep it reachable after unbind.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    ibMoreSubPropertyView.setOnClickListener(null);
    ibMoreSubPropertyView = null;
  }
}
