/*
 * Wraps a listener so clicks within 800 ms of the last accepted click are dropped before reaching
 * it.
 */
package app.util;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private long minClickInterval = 800;
    private View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener origin) {
        delegate = origin;
    }

    //#此为防连续点击
    @Override
    public void onClick(View v) {
        //800毫秒内不能快速连续点击
        if (System.currentTimeMillis() - lastClickTime >= minClickInterval) {
            delegate.onClick(v);
            // Stamped after the delegate returns, so a slow handler lengthens the quiet window.
            lastClickTime = System.currentTimeMillis();
        }
    }
}
