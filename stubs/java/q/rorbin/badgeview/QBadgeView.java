// Stand-in for the BadgeView library (q.rorbin.badgeview).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/** Draws a red rounded badge with the number over the target, in the target's parent overlay. */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private OnDragStateChangedListener dragStateChangedListener;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
        setBadgePadding(5, true);
    }

    /**
     * The badge goes into the parent's overlay and follows the target's layout, whereas the
     * library wraps the target in its own container.
     */
    public Badge bindTarget(final View targetView) {
        ((ViewGroup) targetView.getParent()).getOverlay().add(this);
        layout(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                layout(left, top, right, bottom);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                getResources().getDisplayMetrics()) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        // Only stored: the badge can't be dragged and the listener is never called, unlike the
        // library's drag-to-dismiss.
        dragStateChangedListener = l;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Negative numbers are drawn as text here, while the library shows them as a plain dot.
        if (number == 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        int height = (int) (textHeight + padding);
        int width = Math.max(height, (int) (textPaint.measureText(text) + padding * 2));
        Rect badgeRect = new Rect();
        Gravity.apply(gravity, width, height, new Rect(0, 0, getWidth(), getHeight()), badgeRect, getLayoutDirection());
        canvas.drawRoundRect(new RectF(badgeRect), height / 2f, height / 2f, backgroundPaint);
        canvas.drawText(text, badgeRect.exactCenterX(), badgeRect.exactCenterY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
