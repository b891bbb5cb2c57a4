/*
 * Fills the cart screen's view fields by id from a root view, and each lookup fails with a message
 * naming the field if the view is absent or of the wrong type. The action view is kept so unbind
 * can detach its listener. The one-argument constructor uses the window's decor view as the root.
 * unbind clears every field and throws on a second call.
 */
package com.renvarix.edu.hnydzj.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;

/**
 * Binds the cart screen's views and routes clicks on tv_action to onViewClicked.
 */
public class ShoppingCarActivity_ViewBinding implements Unbinder {
    private ShoppingCarActivity target;

    private View tvActionView;

    @UiThread
    public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
        // The root is the whole window, so binding must come after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
        this.target = target;

        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener; the message names both for a
        // failed lookup.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
        target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
        tvActionView = view;
        // The debouncing listener filters rapid repeated clicks, so one tap starts one delete or
        // order request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCarActivity target = this.target;
        // A second unbind is an error, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.myToolbar = null;
        target.rcvItems = null;
        target.tvAll = null;
        target.tvTotalMoney = null;
        target.tvAction = null;

        // Removing the listener stops the view from holding on to the screen.
        tvActionView.setOnClickListener(null);
        tvActionView = null;
    }
}
