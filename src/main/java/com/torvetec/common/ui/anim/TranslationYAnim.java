/*
 * The vertical twin of the X version. Each value passed to doAnim becomes translationY, an offset
 * from the layout position, and is then given to an optional listener.
 */
package com.torvetec.common.ui.anim;

import android.view.View;

/**
 * Drives the view's vertical translation from the base animation's value.
 */
public class TranslationYAnim extends BaseAnim {
    private onTranslationYChangeChangedListener mListener;

    public TranslationYAnim(View view, float fromTranslationY, float toTranslationY) {
        super(view, fromTranslationY, toTranslationY);
    }

    @Override
    public void doAnim(float value) {
        // The view is updated before the listener is notified, so listener code can read the new
        // position.
        view.setTranslationY(value);
        if (mListener != null) {
            mListener.onTranslationYChanged(value);
        }
    }

    public void setOnTranslationYChangedListener(onTranslationYChangeChangedListener mListener) {
        this.mListener = mListener;
    }

    public interface onTranslationYChangeChangedListener {
        void onTranslationYChanged(float value);
    }
}
