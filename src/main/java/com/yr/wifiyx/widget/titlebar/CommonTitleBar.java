package com.yr.wifiyx.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a centred title (android:text in the layout) and a back control, shown once a back
 * listener is set; the control calls the listener, then closes the host Activity.
 */
public class CommonTitleBar extends RelativeLayout {

    public interface OnBackListener {
        void onBack(View v);
    }

    private final TextView centerTextView;
    private final TextView backView;
    private OnBackListener backListener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is cut to a whole number: 2.75 gives 2, so 48 here becomes 96 px.
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(48 * dp);
        // Reads android:text from the layout; getText gives null when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        centerTextView = new TextView(context);
        centerTextView.setText(a.getText(0));
        a.recycle();
        centerTextView.setTextColor(Color.WHITE);
        // Size is in sp.
        centerTextView.setTextSize(18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerParams);

        backView = new TextView(context);
        backView.setText("< 返回");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(15);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(12 * dp, 0, 12 * dp, 0);
        // Stays hidden until setBackListener is called.
        backView.setVisibility(GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the Activity is finished.
                if (backListener != null) {
                    backListener.onBack(v);
                }
                // Only a context that is itself an Activity gets finished; for any other context,
                // only the listener runs.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setBackListener(OnBackListener listener) {
        // Even a null listener shows the back control, which then only closes the screen.
        backListener = listener;
        backView.setVisibility(VISIBLE);
    }
}
