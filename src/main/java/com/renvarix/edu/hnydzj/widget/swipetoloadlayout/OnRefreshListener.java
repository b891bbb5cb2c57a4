/*
 * SwipeToLoadLayout calls this once a refresh starts, either from a pull or from
 * setRefreshing(true).
 */
package com.renvarix.edu.hnydzj.widget.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
