/*
 * SwipeToLoadLayout calls this when loading more begins, either from a drag or from
 * setLoadingMore(true).
 */
package com.renvarix.edu.hnydzj.widget.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
