/*
 * Both startScroll overloads end in the five-argument one with a fixed 800 ms, so the caller's
 * duration, or the default one, is ignored and every page turn takes the same time.
 */
package com.renvarix.edu.mobile.env.widget.viewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller that turns a page more slowly; set into a ViewPager's mScroller by reflection.
 */
public class ViewPagerScroller extends Scroller {

    private static final int SCROLL_DURATION = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
