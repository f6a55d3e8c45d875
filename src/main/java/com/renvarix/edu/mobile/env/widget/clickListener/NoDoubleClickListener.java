/*
 * Uses elapsedRealtime, which ignores wall-clock changes, and clicked lets the first click through
 * whatever the clock reads. With clicks at 5000, 5600 and 6100 ms, the first and third pass, and
 * the ignored second does not restart the wait.
 */
package com.renvarix.edu.mobile.env.widget.clickListener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming within a second of the last one it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private long    lastClickTime;
    private boolean clicked;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (!clicked || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            clicked = true;
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
