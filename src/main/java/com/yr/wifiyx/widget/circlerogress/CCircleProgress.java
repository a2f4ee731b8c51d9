package com.yr.wifiyx.widget.circlerogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, from the top clockwise, shows the progress (0..100).
 */
public class CCircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public CCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side; size 120 gives a 10 px stroke.
        float stroke = size / 12f;
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the ring stays inside; size 120 gives a rect from 5 to 115.
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // Centres the square in a non-square view.
        rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFFFF9800);
        // -90 starts at the top; progress 25 sweeps 90 degrees.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
    }
}
