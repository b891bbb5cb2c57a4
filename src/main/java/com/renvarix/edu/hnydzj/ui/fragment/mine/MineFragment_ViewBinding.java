/*
 * Looks up MineFragment's views by id in the inflated layout and routes twelve clickable ids to
 * its single onClick. Eight views are assigned to the fragment's fields. Every clickable view is
 * also kept in a private field of this class so unbind can detach its listener. Each listener is a
 * DebouncingOnClickListener, which ignores a click that follows too closely on a previous one.
 * unbind clears the fragment's fields and the listeners, and it can run only once.
 */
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
   * Non-null from construction until unbind; unbind checks it for null to detect a second call.
   */
  private MineFragment target;

  private View tvAccountSafeView;

  private View tvLoginView;

  private View tvRegistView;

  private View tvShoppingCarView;

  private View tvOrdersView;

  private View tvCourseView;

  private View tvTestView;

  private View tvDeclarationView;

  private View ivSettingView;

  private View memberDataView;

  private View tvProveView;

  private View llBalanceView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing from source, so the
   * layout has to contain every bound id.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast to their field type in one step.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and also
    // kept privately for unbind.
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "field 'tvAccountSafe' and method 'onClick'");
    target.tvAccountSafe = Utils.castView(view, R.id.tv_account_safe, "field 'tvAccountSafe'", TextView.class);
    tvAccountSafeView = view;
    // Every listener forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWelecom = Utils.findRequiredViewAsType(source, R.id.tv_welecom, "field 'tvWelecom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views get no fragment field; only the private reference remains, so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_shopping_car, "method 'onClick'");
    tvShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders, "method 'onClick'");
    tvOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onClick'");
    tvCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onClick'");
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_declaration, "method 'onClick'");
    tvDeclarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_data, "method 'onClick'");
    memberDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prove, "method 'onClick'");
    tvProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views so they can be collected
    // once the view hierarchy is gone.
    target.rivAvatar = null;
    target.tvNickName = null;
    target.tvBalance = null;
    target.tvNext = null;
    target.tvAccountSafe = null;
    target.tvWelecom = null;
    target.tvLogin = null;
    target.tvRegist = null;

    // Each listener is removed before its reference is dropped, since every anonymous listener
    // holds target.
    tvAccountSafeView.setOnClickListener(null);
    tvAccountSafeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvShoppingCarView.setOnClickListener(null);
    tvShoppingCarView = null;
    tvOrdersView.setOnClickListener(null);
    tvOrdersView = null;
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
    tvDeclarationView.setOnClickListener(null);
    tvDeclarationView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    memberDataView.setOnClickListener(null);
    memberDataView = null;
    tvProveView.setOnClickListener(null);
    tvProveView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
  }
}
