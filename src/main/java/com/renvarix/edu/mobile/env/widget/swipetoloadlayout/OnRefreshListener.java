/*
 * Called by SwipeToLoadLayout on every setRefreshing(true), from a pull or from code.
 */
package com.renvarix.edu.mobile.env.widget.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
