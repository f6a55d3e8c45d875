/*
 * Sets the bold default typeface after the superclass has read its attributes, so it replaces any
 * typeface or style given in XML; the one-argument constructor delegates.
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView for counts, in a bold face.
 */
public class CustomFortTextViewNum extends AppCompatTextView {

    public CustomFortTextViewNum(Context context) {
        this(context, null);
    }

    public CustomFortTextViewNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
