/*
 * Assigns the activity's bound view fields from a root view and clears them again on unbind. Each
 * lookup fails with an exception naming the field when the id is missing or the view has the wrong
 * type.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class MainActivity_ViewBinding implements Unbinder
{
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public MainActivity_ViewBinding (MainActivity target) { this(target, target.getWindow().getDecorView()); }

  @UiThread
  public MainActivity_ViewBinding (MainActivity target, View source) {
    this.target = target;

    target.rcvOtherProperties = Utils.findRequiredViewAsType(source, R.id.rcv_other_properties, "field 'rcvOtherProperties'", RecyclerView.class);
    target.llDatas            = Utils.findRequiredViewAsType(source, R.id.ll_datas, "field 'llDatas'", LinearLayout.class);
    // vMaskFilter is a plain View, so its lookup has no type check; the other fields are checked
    // as RecyclerView or LinearLayout.
    target.vMaskFilter        = Utils.findRequiredView(source, R.id.v_mask_filter, "field 'vMaskFilter'");
    target.llOtherProperty    = Utils.findRequiredViewAsType(source, R.id.ll_other_property, "field 'llOtherProperty'", LinearLayout.class);
    target.tvMain             = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", LinearLayout.class);
    target.tvDynamic          = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", LinearLayout.class);
    target.tvMessage          = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvMessage'", LinearLayout.class);
    target.tvPerson           = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind () {
    MainActivity target = this.target;
    // Allowed only once: target is set to null before the fields are cleared, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rcvOtherProperties = null;
    target.llDatas            = null;
    target.vMaskFilter        = null;
    target.llOtherProperty    = null;
    target.tvMain             = null;
    target.tvDynamic          = null;
    target.tvMessage          = null;
    target.tvPerson           = null;
  }
}
