/*
 * Sets indeterminate mode in the constructor, so the bar animates without any progress value; the
 * one-argument constructor delegates to the attribute one.
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A spinning progress indicator.
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
