package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for Baidu's ad title view: the ad's title followed by a marketing label. */
public class BDMarketingTextView extends LinearLayout {
    private final TextView titleView;
    private final TextView labelView;

    public BDMarketingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        labelView = new TextView(context);
        labelView.setText("广告");
        labelView.setTextColor(Color.WHITE);
        labelView.setBackgroundColor(Color.parseColor("#3388FF"));
        addView(labelView);
    }

    public void setTextFontSizeSp(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextMaxLines(int maxLines) {
        titleView.setMaxLines(maxLines);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        titleView.setEllipsize(where);
    }

    /**
     * The response argument is ignored and only the title is set; Baidu's view takes ad details
     * from the response.
     */
    public void setAdData(NativeResponse response, String title) {
        titleView.setText(title);
    }

    public void setLabelVisibility(int visibility) {
        labelView.setVisibility(visibility);
    }
}
