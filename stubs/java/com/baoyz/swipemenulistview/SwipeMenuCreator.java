// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
