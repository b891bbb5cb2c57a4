/*
 * Binds and releases the views of an order course row holder. The constructor looks up five views
 * in the row by id and stores them in the holder's fields. unbind nulls the same fields so the
 * holder stops keeping the views. Construction comes first, and unbind may succeed only once.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class OrderSubclassitmeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderSubclassitmeAdapter.MyViewHolder target;

  @UiThread
  public OrderSubclassitmeAdapter$MyViewHolder_ViewBinding(OrderSubclassitmeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and the message
    // carries the quoted field name.
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderContext = Utils.findRequiredViewAsType(source, R.id.order_context, "field 'orderContext'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubclassitmeAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImg = null;
    target.orderContext = null;
    target.orderPrice = null;
    target.tvCourseTime = null;
    target.flContainer = null;
  }
}
