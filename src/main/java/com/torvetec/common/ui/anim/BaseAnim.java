package com.torvetec.common.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animates a float from one value to another and hands every frame's value to doAnim.
 */
public abstract class BaseAnim {

    protected View view;
    private float startValue;
    private float endValue;

    public BaseAnim(View view, float startValue, float endValue) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public abstract void doAnim(float value);

    /**
     * The last frame delivers exactly the end value, so callers may compare against getEndValue.
     */
    public void start(long duration) {
        // Every call to start makes a new animator, and one that is already running is not
        // stopped.
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates arrive on the thread that called start, which needs a Looper. For
                // changes to a view that is the main thread.
                doAnim((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public float getEndValue() {
        return endValue;
    }
}
