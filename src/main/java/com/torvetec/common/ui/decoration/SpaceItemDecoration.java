/*
 * Adds space around items in a list laid out by a LinearLayoutManager or a subclass of it.
 * Vertical lists put the gap on top of each item and close the list with a bottom gap. Horizontal
 * lists double the outer left and right edges so they match inner gaps.
 */
package com.torvetec.common.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;
    public SpaceItemDecoration(int leftRight,int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only delegates to the base class; the decoration draws nothing itself.
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any layout manager that is not a LinearLayoutManager makes this cast throw
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            // Each item adds only a top offset, so an inner vertical gap is topBottom, not twice
            // that.
            outRect.top = topBottom;

            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            outRect.left = leftRight;
            outRect.right = leftRight;
            // The last-item check runs first. A single-item list (position 0 is also last)
            // therefore gets a doubled right edge but a single left edge.
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.right = 2 * leftRight;
            } else if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 2 * leftRight;
            }
            outRect.top = topBottom;
            outRect.bottom = topBottom;

        }
    }

}
