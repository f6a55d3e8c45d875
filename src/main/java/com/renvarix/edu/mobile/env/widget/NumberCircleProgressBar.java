/*
 * setProgress clamps and stores a percent, then invalidates. onMeasure asks for a 36dp square.
 * onDraw paints a grey full ring, an orange arc for the progress and the centred percent text, all
 * inside the top-left square of side min(width, height).
 */
package com.renvarix.edu.mobile.env.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.renvarix.edu.mobile.env.R;

/**
 * A ring filled clockwise to the progress (0..100), with the percent in its middle.
 */
public class NumberCircleProgressBar extends View {

    private int   progress;
    private Paint ringPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval       = new RectF();
    private float density;

    public NumberCircleProgressBar(Context context) {
        this(context, null);
    }

    public NumberCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.orange));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * density);
        // resolveSize keeps 36dp unless the parent fixes the size or caps it smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the 3dp ring is not cut off at the edges.
        oval.set(half, half, side - half, side - half);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.orange));
        // Starts at -90 degrees, the top, and sweeps clockwise; 25% sweeps 90 degrees, to the
        // right-hand side.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        // ascent is negative, so this moves the baseline until the text's height is centred on the
        // ring's middle.
        float y = side / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", side / 2, y, textPaint);
    }
}
