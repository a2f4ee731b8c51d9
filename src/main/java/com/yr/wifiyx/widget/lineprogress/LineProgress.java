package com.yr.wifiyx.widget.lineprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar (0..100) over a rounded background; the filled part may be a gradient.
 */
public class LineProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int bgColor = 0xFFEDEDED;
    private int startColor = 0xFF1B8CFF;
    private int endColor = 0xFF1B8CFF;
    private float progress;

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        setProgressColors(color, color);
    }

    public void setProgressColors(int start, int end) {
        startColor = start;
        endColor = end;
        invalidate();
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as radius gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // Any shader left over from the last draw would override the plain background colour.
        paint.setShader(null);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At 0 nothing is drawn, which also avoids a gradient of zero width.
        if (progress > 0) {
            // The shared rect is cut to the filled part; width 300 at progress 40 gives 120.
            rect.right = getWidth() * progress / 100f;
            // The gradient spans only the filled part, so both colours show at any progress.
            paint.setShader(new LinearGradient(0, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
