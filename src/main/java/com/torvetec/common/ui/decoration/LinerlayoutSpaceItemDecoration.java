/*
 * Adds spacing around items in a vertical or horizontal LinearLayoutManager list. Other layout
 * managers get no offsets. In vertical lists, the header and footer flags decide whether the first
 * item's top and the last item's bottom get an outer margin.
 */
package com.torvetec.common.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinerlayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;
    /**
     * Both flags only take effect in vertical lists and should be set before layout, since offsets
     * are read when items are measured.
     */
    private boolean hasHeader = false;
    private boolean hasFooter = false;


    public LinerlayoutSpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // Starting from 0 keeps the first item's top and the last item's bottom flush when
                // there is no header or footer.
                outRect.top = 0;
                outRect.bottom = 0;
                if (hasHeader) {
                    //如果是第一项并有头部
                    if (pos == 0) {
                        // A doubled top on the first item matches the inner gaps. For example,
                        // with topBottom 4, consecutive items give bottom 4 plus top 4, an 8 px
                        // gap, so the header edge also gets 8.
                        outRect.top = 2 * topBottom;
                    } else {
                        outRect.top = topBottom;
                    }
                } else {
                    if (pos != 0) {
                        outRect.top = topBottom;
                    }
                }


                if (hasFooter) {
                    if (pos == linearLayoutManager.getItemCount() - 1) {
                        outRect.bottom = 2 * topBottom;
                    } else {
                        outRect.bottom = topBottom;
                    }
                } else {
                    // Without a footer the last item keeps bottom 0. For example, with three items
                    // and topBottom 4, the offsets are item 0 (0, 4), item 1 (4, 4) and item 2 (4,
                    // 0).
                    if (pos != linearLayoutManager.getItemCount() - 1) {
                        outRect.bottom = topBottom;
                    }
                }

                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Horizontal lists get the same offsets on every item, so the outer edges are half
                // the inner gaps.
                outRect.left = leftRight;
                outRect.right = leftRight;
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            }
        }
    }
}
