/*
 * Draws a divider after every visible item of a RecyclerView and reserves room for it.
 * getItemOffsets adds the line's thickness below or to the right of each item, and onDraw paints
 * the drawable into that band, just past the item's margin. Any orientation value other than
 * VERTICAL is treated as horizontal.
 */
package com.renvarix.edu.mobile.env.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line after each item of a RecyclerView: below it for VERTICAL (1), right of it for
 * HORIZONTAL (0). The line is the theme's list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int      orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // A theme without a list divider gives null, and a plain colour drawable stands in so
        // drawing still works.
        if (divider == null) {
            divider = new ColorDrawable(0xffdddddd);
        }
        this.orientation = orientation;
    }

    private int size() {
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A ColorDrawable has no intrinsic size and reports -1, so it falls back to 1 px; a theme
        // divider 2 px high gives 2.
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child with bottom 120 and bottomMargin 8 gets the line from y 128 to
                // 128 + size(), inside the offset reserved below.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the offset, the last one too, so the list ends with a line.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
