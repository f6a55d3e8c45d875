/*
 * Called by SwipeToLoadLayout each time a load-more starts, by a pull or from code.
 */
package com.renvarix.edu.mobile.env.widget.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
