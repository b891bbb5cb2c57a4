/*
 * Applies each value passed to doAnim to the view's alpha, then passes the same value to an
 * optional listener. The constructor hands the view and the alpha range to BaseAnim.
 */
package com.torvetec.common.ui.anim;

import android.view.View;

public class AlphaAnim extends BaseAnim {

    private onAlphaChangedListener mListener;

    public AlphaAnim(View view, float fromAlpha, float toAlpha) {
        super(view, fromAlpha, toAlpha);
    }

    @Override
    public void doAnim(float value) {
        // Alpha is set before the listener runs, so the listener always sees the view already
        // updated.
        view.setAlpha(value);
        if (mListener != null) {
            mListener.onAlphatChanged(value);
        }
    }

    public void setOnAlphaChangedListener(onAlphaChangedListener mListener) {
        this.mListener = mListener;
    }

    public interface onAlphaChangedListener {
        void onAlphatChanged(float value);
    }
}
