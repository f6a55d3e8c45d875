/*
 * onInterceptTouchEvent detects a pull and takes the gesture once the finger passes touch slop at
 * the list's end; onTouchEvent then follows it. pulled turns a pull of at least 48dp into
 * setRefreshing(true) or setLoadingMore(true), which show the matching spinner and call the
 * listener. refreshing and loadingMore block further pulls until the caller ends them with
 * setRefreshing(false) or setLoadingMore(false).
 */
package com.renvarix.edu.mobile.env.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.renvarix.edu.mobile.env.R;

/**
 * Holds the list with id swipe_target. Pulling it down at its top refreshes, pulling it up at its
 * bottom loads more; both can also be started and ended in code.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener  refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean            refreshing;
    private boolean            loadingMore;
    private ProgressBar        header;
    private ProgressBar        footer;
    private final int          touchSlop;
    private final float        pullDistance;
    private float              downY;
    private boolean            dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 48dp in pixels, for example 144 px at density 3; a pull in either direction must reach
        // this.
        pullDistance = 48 * getResources().getDisplayMetrics().density;
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // 36dp spinners pinned to the top or bottom centre, hidden until needed.
        bar.setLayoutParams(new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added last so the indicators draw over the list.
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        // Unlike setLoadingMore, a repeated true call notifies the listener again.
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        // A second start while a page is still loading would fetch that page twice.
        if (loadingMore && this.loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        footer.setVisibility(loadingMore ? VISIBLE : GONE);
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = findViewById(R.id.swipe_target);
        // While busy nothing is intercepted, so the list keeps scrolling normally.
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // dragging is reset on every new gesture so an old pull cannot carry over.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy > 0 is a downward pull, checked at the top; dy < 0 is an upward one, checked
                // at the bottom. Once dragging is true, returning it makes the rest of the gesture
                // arrive in onTouchEvent.
                if (Math.abs(dy) > touchSlop && atEnd(target, dy)) {
                    dragging = true;
                    pulled(dy);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = findViewById(R.id.swipe_target);
        if (target == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (atEnd(target, dy)) {
                    pulled(dy);
                }
                // Stays set only during moves; an up ends the drag.
                dragging = ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Claims every event it sees, so the gesture keeps coming here.
        return true;
    }

    /** Whether the list can go no further in the direction the finger pulls it from. */
    private boolean atEnd(View target, float dy) {
        // canScrollVertically(-1) is false at the top and canScrollVertically(1) is false at the
        // bottom.
        return dy > 0 ? !target.canScrollVertically(-1) : !target.canScrollVertically(1);
    }

    private void pulled(float dy) {
        // This guard keeps later moves of the same pull from starting it a second time.
        if (refreshing || loadingMore) {
            return;
        }
        // With 144 px, a 150 px pull down refreshes, 100 px does nothing, and -150 px loads more.
        if (dy >= pullDistance) {
            setRefreshing(true);
        } else if (dy <= -pullDistance) {
            setLoadingMore(true);
        }
    }
}
