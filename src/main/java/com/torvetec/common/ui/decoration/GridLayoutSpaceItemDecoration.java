/*
 * Spaces grid items so that gaps between cells match the gaps at the grid's outer edges. Every
 * side gets padding, and edges on the first or last row or column get it doubled.
 */
package com.torvetec.common.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridLayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int padding;

    public GridLayoutSpaceItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration only works with a GridLayoutManager; any other layout
        // manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        //获取当前位置第几列
        int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(pos, spanCount);
        //获取当前位置第几行
        int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);
        //总共有几行
        int spanGroupSize = (itemCount + spanCount - 1) / spanCount;

        // Neighbouring cells each add padding, so an inner gap is 2 × padding. The doubled outer
        // edges below match that width.
        outRect.left = padding;
        outRect.top = padding;
        outRect.right = padding;
        outRect.bottom = padding;
        if (spanGroupIndex == 0) {
            outRect.top = padding * 2;
        }else if (spanGroupIndex == spanGroupSize-1){
            outRect.bottom = padding * 2;
        }

        if (spanIndex == 0) {
            outRect.left = padding * 2;
        }else if (spanIndex == spanCount-1){
            outRect.right = padding * 2;
        }
    }
}
