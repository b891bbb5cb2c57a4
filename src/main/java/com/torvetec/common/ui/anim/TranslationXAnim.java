package com.torvetec.common.ui.anim;

import android.view.View;

/**
 * Drives the view's horizontal translation from the base animation's value; the constructor names
 * say alpha but the values are offsets.
 */
public class TranslationXAnim extends BaseAnim {
    private onTranslationXChangeChangedListener mListener;

    public TranslationXAnim(View view, float fromAlpha, float toAlpha) {
        super(view, fromAlpha, toAlpha);
    }

    @Override
    public void doAnim(float value) {
        // The listener is told after the view has moved.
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
