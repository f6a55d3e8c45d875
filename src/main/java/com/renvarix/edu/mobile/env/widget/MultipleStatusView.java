/*
 * A FrameLayout subclass that adds no behaviour; its constructors let it be created in code or
 * inflated from layout XML.
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a list page's content.
 */
public class MultipleStatusView extends FrameLayout {

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
