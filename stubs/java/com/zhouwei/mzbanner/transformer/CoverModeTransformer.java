// Stand-in for MZBanner's CoverModeTransformer: a ViewPager page transformer that shrinks the side
// pages and slides them under the centred one.
package com.zhouwei.mzbanner.transformer;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverModeTransformer implements ViewPager.PageTransformer {
    private static final float SIDE_SCALE = 0.85f;

    /**
     * The pager is ignored here; the library's transformer keeps it to size its offsets.
     */
    public CoverModeTransformer(ViewPager pager) {
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - SIDE_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Side pages move toward the centre by the width they lost, so they tuck under it.
        page.setTranslationX(-position * page.getWidth() * (1f - SIDE_SCALE) / 2f);
        ViewCompat.setTranslationZ(page, -offset);
    }
}
