package com.yr.wifiyx.ui.outapp.adnews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * Download button of a download ad: a foreground-coloured bar framed by the background colour,
 * with its label; a tap goes to the bound ad.
 */
public class CustomProgressButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NativeResponse ad;
    private int textColor = Color.WHITE;
    private int foregroundColor = Color.parseColor("#3388FF");
    private int backgroundColor = Color.parseColor("#D7E6FF");

    public CustomProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels; setTextSize below takes pixels instead.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // Taps do nothing until bindAd has supplied an ad.
        setOnClickListener(v -> {
            if (ad != null) {
                ad.handleClick(v);
            }
        });
    }

    public void bindAd(NativeResponse ad) {
        this.ad = ad;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(int px) {
        paint.setTextSize(px);
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is a twelfth of the height and at least 1 px; a 36 px button gets a 3 px
        // frame.
        int frame = Math.max(1, getHeight() / 12);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(foregroundColor);
        canvas.drawRect(frame, frame, getWidth() - frame, getHeight() - frame, paint);
        paint.setColor(textColor);
        // Centres the text vertically, since ascent is negative. With h 36, ascent -11 and descent
        // 3, the result is (36 + 11 - 3) / 2 = 22.
        canvas.drawText("下载", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
