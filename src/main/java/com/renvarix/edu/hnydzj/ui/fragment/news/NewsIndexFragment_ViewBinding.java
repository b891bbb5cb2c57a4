/*
 * Connects the four view fields of NewsIndexFragment to views found by id under the given root,
 * and clears them again. The constructor uses ButterKnife's required lookup, so each id must be
 * present in the layout with a matching view type. unbind may run once per binding.
 */
package com.renvarix.edu.hnydzj.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.ui.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.PagerSlidingTabStrip;

public class NewsIndexFragment_ViewBinding implements Unbinder {
    private NewsIndexFragment target;

    @UiThread
    public NewsIndexFragment_ViewBinding(NewsIndexFragment target, View source) {
        this.target = target;

        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mpsts = Utils.findRequiredViewAsType(source, R.id.psts, "field 'mpsts'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsIndexFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the fragment.
        this.target = null;

        target.msv = null;
        target.llContainer = null;
        target.viewPager = null;
        target.mpsts = null;
    }
}
