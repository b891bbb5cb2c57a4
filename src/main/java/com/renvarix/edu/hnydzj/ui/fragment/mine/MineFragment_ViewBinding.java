package com.renvarix.edu.hnydzj.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which acts as the marker that bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can detach exactly the listener it set.
   */
  private View view2131231334;

  private View view2131231393;

  private View view2131231432;

  private View view2131231440;

  private View view2131231406;

  private View view2131231358;

  private View view2131231454;

  private View view2131231372;

  private View view2131231007;

  private View view2131231085;

  private View view2131231426;

  private View view2131231040;

  /**
   * Must run on the UI thread after the layout is inflated; every view looked up here is required,
   * so a missing id or the wrong view type fails during binding, not on first use.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // tvAccountSafe, tvLogin and tvRegist are both stored fields and click targets, so each is
    // looked up once and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "field 'tvAccountSafe' and method 'onClick'");
    target.tvAccountSafe = Utils.castView(view, R.id.tv_account_safe, "field 'tvAccountSafe'", TextView.class);
    view2131231334 = view;
    // A DebouncingOnClickListener ignores a second click that arrives in the same frame, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener sends the click to the single onClick, which uses the view id to decide
        // what to do.
        target.onClick(p0);
      }
    });
    target.tvWelecom = Utils.findRequiredViewAsType(source, R.id.tv_welecom, "field 'tvWelecom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get no field on the fragment; the reference exists only in this
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_shopping_car, "method 'onClick'");
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders, "method 'onClick'");
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onClick'");
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onClick'");
    view2131231454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_declaration, "method 'onClick'");
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_data, "method 'onClick'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prove, "method 'onClick'");
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws, so whoever owns this object has to call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared so the fragment does not keep the destroyed view tree alive once
    // unbound.
    target.rivAvatar = null;
    target.tvNickName = null;
    target.tvBalance = null;
    target.tvNext = null;
    target.tvAccountSafe = null;
    target.tvWelecom = null;
    target.tvLogin = null;
    target.tvRegist = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231454.setOnClickListener(null);
    view2131231454 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
  }
}
