/*
 * Shows the splash ad and tells SplashActivity it is done by posting splash_ad_is_load on
 * EventBus, then finishes. onCreate runs finishIfShownRecently, initViews and initAd in that
 * order. initAd records the show time, asks AdManager to show the ad and starts a 20 s timeout.
 * The event is posted when the ad shows, or when the timeout ends while the ad has not been
 * closed.
 */
package com.yr.wifiyx.ui.splash.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;

import app.common.Result;
import ad.manager.AdInfoCallback;
import ad.manager.AdManager;
import app.util.SpUtils;

import c.c.d.b.c_2;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseOutActivity;
import com.yr.wifiyx.widget.logreport.LogAdType;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 开屏广告
 */

public class SplashAdActivity extends BaseOutActivity {
    private FrameLayout adContainer;
    private CountDownTimer timeoutTimer;
    private boolean adClosed = false;

    /**
     * 看短时间是否展示 10s之内不展示了
     */
    private void finishIfShownRecently() {
        //获取当前正常展示时间
        long startTime = SpUtils.getLong(this, "app_ad_splash_show_time", 0L);
        // For example, a time saved 4000 ms ago gives 4000 < 10000, so the screen finishes; with
        // no saved time, the default 0 makes the difference large. Calling finish does not return
        // from onCreate, so initViews and initAd still run.
        if (System.currentTimeMillis() - startTime < 10000L) {
            finish();
        }
    }

    /**
     * 跳转到首页
     */
    private void notifySplashAdLoaded() {
        // Posting before finish lets SplashActivity set adLoaded while this screen closes.
        EventBus.getDefault().post(new Result("splash_ad_is_load"));
        finish();
    }

    /**
     * 加载广告代码
     */
    private void loadAd() {
        AdManager.showSplashAd(this, adContainer, LogAdType.SPLASH, new AdInfoCallback() {
            @Override
            public void onShow(c_2 atAdInfo) {
                notifySplashAdLoaded();
            }

            @Override
            public void onClick(c_2 atAdInfo) {

            }

            @Override
            public void onClose(c_2 atAdInfo) {
                // If the ad is still open after 20 s, the timeout still posts, because onShow has
                // already posted.
                adClosed = true;
            }
        });

    }

    /**
     * 开屏广告超时时间
     */
    private void startTimeout() {
        // Ticks are ignored and only onFinish matters. onDestroy cancels the timer, so it does not
        // post after this screen is gone.
        timeoutTimer = new CountDownTimer(20000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!adClosed) {
                    notifySplashAdLoaded();
                }
            }
        };
        timeoutTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        finishIfShownRecently();
        initViews();
        initAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
        }
    }

    @Override
    public void onPreload() {

    }

    @Override
    public void initViews() {
        adContainer = findViewById(R.id.ad_container);
    }

    @Override
    public void initAd() {
        // The show time is recorded before loading. finishIfShownRecently reads it earlier in
        // onCreate, so this write affects the next launch, not this one.
        SpUtils.putLong2(this, "app_ad_splash_show_time", System.currentTimeMillis());
        loadAd();
        startTimeout();
    }
}
