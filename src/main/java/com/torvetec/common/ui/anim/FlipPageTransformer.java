/*
 * Turns ViewPager paging into a flip: pages within one width of the centre fade and rotate around
 * the Y axis while staying in place. Pages further out are reset to their plain state.
 */
package com.torvetec.common.ui.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FlipPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {

        if (position < -1f || position > 1f) {//如果已经离开可视区域
            view.setAlpha(1f);
            view.setTranslationX(0);
            view.setRotationY(0);
        } else if (-1f <= position && position < 0) {//如果页面在当前页左侧
            view.setAlpha(1 + position);
            // Cancelling the pager's own scroll keeps the page in place. For example, position
            // -0.5 gives alpha 0.5, translationX 0.5 × width and rotationY -90, so the page is
            // edge-on and half faded.
            view.setTranslationX(-view.getWidth() * position);
            view.setRotationY(position * 180);
        } else if (0 < position && position <= 1f) {//如果页面在当前页右侧
            view.setAlpha(1 - position);
            view.setTranslationX(-view.getWidth() * position);
            view.setRotationY(position * 180);
        }else {
            view.setAlpha(1f);
            view.setTranslationX(0);
            view.setRotationY(0);
        }

    }
}
