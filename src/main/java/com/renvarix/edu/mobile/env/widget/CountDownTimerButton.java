/*
 * Turns a click into a 60-second lock: performClick disables the button and starts tick, which
 * updates the label each second through postDelayed and restores the label at zero.
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that, once tapped, shows the seconds left and stays disabled until they run out;
 * then its own text comes back and it can be tapped again.
 */
public class CountDownTimerButton extends AppCompatButton {

    private static final int SECONDS = 60;

    private CharSequence normalText;
    private int          secondsLeft;

    /**
     * Runs once at once from performClick, then reposts itself every second: it shows 60 down to
     * 1, and the call after 1 restores the button.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                setText(normalText);
                setEnabled(true);
                return;
            }
            setText(secondsLeft + "秒");
            secondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = super.performClick();
        // Saved after the listener has run, so any text the listener sets is the text that comes
        // back.
        normalText = getText();
        secondsLeft = SECONDS;
        setEnabled(false);
        tick.run();
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // If still counting when detached, the pending tick is dropped and the count finished now,
        // so the button is restored and nothing stays queued.
        if (!isEnabled()) {
            removeCallbacks(tick);
            secondsLeft = 0;
            tick.run();
        }
        super.onDetachedFromWindow();
    }
}
