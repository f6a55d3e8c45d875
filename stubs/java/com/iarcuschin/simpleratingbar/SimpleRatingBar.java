// Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar).
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars in a row; the first {@code rating} of them (rounded) are filled. */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Attributes only reach the View superclass, and star count, colours and size are fixed here,
     * while the library reads them from its srb_ XML attributes.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        borderPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width / STARS, height);
        // Rounding fills whole stars only, unlike the library, which fills part of a star for a
        // fractional rating.
        int filled = Math.round(rating);
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + size * i + size / 2;
            float cy = getPaddingTop() + height / 2;
            starPath(cx, cy, size * 0.45f);
            canvas.drawPath(star, i < filled ? fillPaint : borderPaint);
        }
    }

    private void starPath(float cx, float cy, float radius) {
        star.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (Math.cos(angle) * r);
            float y = cy + (float) (Math.sin(angle) * r);
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
