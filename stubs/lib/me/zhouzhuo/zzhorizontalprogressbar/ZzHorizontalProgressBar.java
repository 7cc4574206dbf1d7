// Stand-in for the ZzHorizontalProgressBar library (not served by any registry here): only the members this app calls.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar of 0..100: a rounded grey track with the progress part drawn over it in blue. */
public class ZzHorizontalProgressBar extends View {

    private static final int MAX = 100;
    private static final int BACKGROUND_COLOR = 0xFFE0E0E0;
    private static final int PROGRESS_COLOR = 0xFF3D7EFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;

        paint.setColor(BACKGROUND_COLOR);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (progress > 0) {
            paint.setColor(PROGRESS_COLOR);
            rect.set(left, top, left + (right - left) * progress / MAX, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
