package com.yr.wifiyx.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the screens shown over other content (the splash ad): sets the layout; the subclass
 * runs its own steps from onCreate.
 */
public abstract class BaseOutActivity extends Activity {

    public abstract int getLayoutId();

    public abstract void onPreload();

    public abstract void initViews();

    public abstract void initAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so views from the layout are not available yet at this
        // point.
        onPreload();
        setContentView(getLayoutId());
    }

    /**
     * Full screen, no status bar.
     */
    public void initStatusBar() {
        // Not called from onCreate; a subclass that wants full screen calls it itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
