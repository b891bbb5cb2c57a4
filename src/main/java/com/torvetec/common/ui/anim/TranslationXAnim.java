/*
 * Moves the view horizontally with each value passed to doAnim. The value is used as translationX
 * as-is, so the range from the constructor is an offset from the view's layout position, not an
 * absolute coordinate.
 */
package com.torvetec.common.ui.anim;

import android.view.View;

/**
 * Drives the view's horizontal translation from the base animation's value.
 */
public class TranslationXAnim extends BaseAnim {
    private onTranslationXChangeChangedListener mListener;

    public TranslationXAnim(View view, float fromTranslationX, float toTranslationX) {
        super(view, fromTranslationX, toTranslationX);
    }

    @Override
    public void doAnim(float value) {
        // The listener is called after the view has moved, once per value. It is skipped while no
        // listener is set.
        view.setTranslationX(value);
        if (mListener != null) {
            mListener.onTranslationXChanged(value);
        }
    }

    public void setOnTranslationXChangedListener(onTranslationXChangeChangedListener mListener) {
        this.mListener = mListener;
    }

    public interface onTranslationXChangeChangedListener {
        void onTranslationXChanged(float value);
    }
}
