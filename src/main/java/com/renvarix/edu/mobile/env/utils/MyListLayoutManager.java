/*
 * The constructor changes the given RecyclerView as well as building the manager: it turns nested
 * scrolling off and sets the height to wrap_content. It should therefore get the same view it will
 * be set on.
 */
package com.renvarix.edu.mobile.env.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The layout manager of a list nested in a row of another list: it wraps the list to the height
 * of all its items, and leaves scrolling to the outer list.
 */
public class MyListLayoutManager extends LinearLayoutManager {

    public MyListLayoutManager(Context context, int orientation, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        super(context, orientation, false);
        recyclerView.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // A view that has no layout params yet, not yet attached to a parent, keeps its height as
        // is.
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
