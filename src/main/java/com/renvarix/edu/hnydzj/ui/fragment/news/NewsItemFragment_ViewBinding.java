/*
 * Connects the three view fields of NewsItemFragment to views found by id under the given root,
 * and clears them again. The constructor uses ButterKnife's required lookup, so each id must be
 * present with a matching view type. unbind may run only once per binding.
 */
package com.renvarix.edu.hnydzj.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.torvetec.common.ui.widget.MultipleStatusView;

public class NewsItemFragment_ViewBinding implements Unbinder {
    private NewsItemFragment target;

    @UiThread
    public NewsItemFragment_ViewBinding(NewsItemFragment target, View source) {
        this.target = target;

        target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsItemFragment target = this.target;
        // Calling unbind again after the fields were cleared throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled.
        this.target = null;

        target.rcvItems = null;
        target.swipeToLoadLayout = null;
        target.msv = null;
    }
}
