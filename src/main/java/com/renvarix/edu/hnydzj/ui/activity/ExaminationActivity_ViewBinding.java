/*
 * Fills the exam activity's view fields from a source view and keeps references to the five
 * clickable views so their listeners can be removed later. Each required lookup throws with the
 * field description if the id is absent or the view has the wrong type, so a layout missing any of
 * these ids fails at bind time. The object is single-use: once unbind runs, target is null and a
 * second unbind throws.
 */
package com.renvarix.edu.hnydzj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MarqueeTextView;
import com.torvetec.common.ui.widget.NonSlipViewPager;

/**
 * Binds the exam room's views and sends the five buttons to onViewClicked; unbind reverses this.
 */
public class ExaminationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this.
   */
  private ExaminationActivity target;

  /**
   * Holds the back button as a plain View only so that unbind can clear its click listener; the
   * other View fields below do the same for pause, next, answer sheet and previous.
   */
  private View viewBack;

  private View viewAnswerSheet;

  private View viewNext;

  private View viewPause;

  private View viewPrev;

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    // Binds against the activity's decor view, so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Every button
    // shares the single onViewClicked handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no listener holder is kept
    // for them.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onViewClicked'");
    target.tvPause = Utils.castView(view, R.id.tv_pause, "field 'tvPause'", TextView.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueeTextView.class);
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.v_place_holder, "field 'vPlaceHolder'");
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NonSlipViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_prev, "field 'tvPrev' and method 'onViewClicked'");
    target.tvPrev = Utils.castView(view, R.id.tv_prev, "field 'tvPrev'", TextView.class);
    viewPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_sheet, "field 'tvAnswerSheet' and method 'onViewClicked'");
    target.tvAnswerSheet = Utils.castView(view, R.id.tv_answer_sheet, "field 'tvAnswerSheet'", TextView.class);
    viewAnswerSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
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
    ExaminationActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.ibBack = null;
    target.tvTime = null;
    target.tvPause = null;
    target.rlRight = null;
    target.tvTitle = null;
    target.vPlaceHolder = null;
    target.vpContainer = null;
    target.llBottom = null;
    target.tvPrev = null;
    target.tvAnswerSheet = null;
    target.tvNext = null;

    // Listeners are removed before the holders are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewPrev.setOnClickListener(null);
    viewPrev = null;
    viewAnswerSheet.setOnClickListener(null);
    viewAnswerSheet = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
