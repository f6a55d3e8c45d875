/*
 * A ViewPager subclass that adds no behaviour; its two constructors let it be built in code or
 * inflated from layout XML.
 */
package com.renvarix.edu.mobile.env.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager that turns the exam's question pages.
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
