package com.torvetec.common.ui.decoration;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

/**
 * Divider decoration whose look per row comes from a provider. Only the provider interface is here (an adapter
 * offers it); no decoration in the app draws with it.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gives the paint (colour and stroke width) of the divider after the row at position.
     */
    public interface PaintProvider {
        /**
         * parent is the RecyclerView being decorated, for paints that depend on its adapter or
         * size.
         */
        Paint dividerPaint(int position, RecyclerView parent);
    }
}
