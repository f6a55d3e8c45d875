/*
 * Drives an endless, self-turning ViewPager. getCount multiplies the real page count by LOOPS so
 * the pager has room to scroll both ways, and position % getPagerCount() maps every virtual
 * position back to a real page. A Handler posts mTurn every INTERVAL ms to move one page on.
 * notifyDataSetChanged re-centres the pager and starts or stops the turning, and
 * onPageScrollStateChanged holds it during a drag. Views removed in destroyItem are queued and
 * handed back to getView as convertView.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * A pager that loops over getPagerCount() pages and turns them every few seconds between start()
 * and stop(). The owner sets it as the pager's adapter and page-change listener. Turning starts by
 * itself when a list of more than one page arrives.
 */
public abstract class BaseLoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private static final int LOOPS = 1000;
    private static final long INTERVAL = 4000;

    private final ViewPager mPager;
    /**
     * Built without a Looper argument, so it posts to the thread that constructs the adapter,
     * which must therefore be a thread with a Looper, such as the main thread.
     */
    private final Handler mHandler = new Handler();
    private final LinkedList<View> mRecycled = new LinkedList<>();
    /**
     * True only between a start() with more than one page and the next stop(); this keeps a
     * finished drag from resuming the turning after stop().
     */
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Stepping past the last virtual position jumps back to middle() without animation.
            // That position maps to real page 0, so the cycle runs on from the last page to the
            // first.
            int next = mPager.getCurrentItem() + 1;
            if (next >= getCount()) {
                mPager.setCurrentItem(middle(), false);
            } else {
                mPager.setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public BaseLoopPagerAdapter(ViewPager pager) {
        mPager = pager;
    }

    public abstract int getPagerCount();

    public abstract Object getItem(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void onPageItemSelected(int position);

    @Override
    public int getCount() {
        // With zero or one page there is no looping and no swiping room. With 4 pages the pager
        // sees 4000 positions.
        return getPagerCount() > 1 ? getPagerCount() * LOOPS : getPagerCount();
    }

    /**
     * Equals getPagerCount() * 500, always a multiple of the page count, so it maps to real page
     * 0: with 3 pages it is 1500, and 1500 % 3 is 0.
     */
    private int middle() {
        return getPagerCount() * LOOPS / 2;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (getPagerCount() > 1) {
            // A pager still in the first loop, such as at 0 on the first fill, moves to the middle
            // so it can also be swiped backwards. A position deeper in the range is kept.
            if (mPager.getCurrentItem() < getPagerCount()) {
                mPager.setCurrentItem(middle(), false);
            }
            start();
        } else {
            stop();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged,
        // so new data shows at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll() returns null while no view is queued, so getView must inflate a new view then;
        // otherwise it rebinds a view removed earlier.
        View view = getView(position % getPagerCount(), mRecycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycled.add(view);
    }

    public void start() {
        mHandler.removeCallbacks(mTurn);
        mRunning = getPagerCount() > 1;
        if (mRunning) {
            mHandler.postDelayed(mTurn, INTERVAL);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (getPagerCount() > 1) {
            // Listeners receive the real page index; with a single page, selections are not
            // reported.
            onPageItemSelected(position % getPagerCount());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A finger on the pager holds the turning; it resumes once the pager settles.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mHandler.removeCallbacks(mTurn);
        } else if (state == ViewPager.SCROLL_STATE_IDLE && mRunning) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, INTERVAL);
        }
    }
}
