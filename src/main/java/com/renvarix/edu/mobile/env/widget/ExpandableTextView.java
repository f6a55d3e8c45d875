/*
 * Finds its two children after inflation and runs a two-pass measure whenever setText or a button
 * tap sets mRelayout. The first pass measures the text in full to count its lines. If there are
 * more than four, the second pass shows the button and, while collapsed, caps the text at four
 * lines.
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;

/**
 * A text (child expandable_text) that shows a few lines, with a button (child expand_collapse)
 * that shows all of it or a few lines again. The button is hidden when the text is short.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;

    private TextView    mTv;
    private ImageButton mButton;
    private boolean     mCollapsed = true;
    /**
     * Set by setText and onClick and cleared by the next measure; other measures keep the last
     * line cap and button state, so a width change alone does not recount lines.
     */
    private boolean     mRelayout;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Works only when inflated from a layout that has both children; built in code, mTv and
        // mButton stay null.
        mTv = (TextView) findViewById(R.id.expandable_text);
        mButton = (ImageButton) findViewById(R.id.expand_collapse);
        mButton.setOnClickListener(this);
        updateButton();
    }

    public void setText(CharSequence text) {
        mCollapsed = true;
        mRelayout = true;
        mTv.setText(text);
        updateButton();
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mRelayout = true;
        updateButton();
        requestLayout();
    }

    private void updateButton() {
        mButton.setImageResource(mCollapsed ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measured in full first to learn whether the text needs the button at all.
        mButton.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At four lines or fewer the button stays hidden and the full measure stands; six lines
        // while collapsed are cut to four and measured again.
        if (mTv.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(COLLAPSED_LINES);
        }
        mButton.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
