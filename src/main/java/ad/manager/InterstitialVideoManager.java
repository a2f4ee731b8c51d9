/*
 * Holds one interstitial video ad in static fields and passes its events on. requestAd records the
 * log type and creates a new ad whose listener updates adReady, logs fixed codes and reports load
 * success or failure to the load-time callback. showAd records the InterstitialCallback that the
 * listener consults for shown, closed and click events, then calls q() if the ad exists and its
 * i() check passes.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import app.log.report.LogReporter;
import app.util.SpUtils;

import c.c.d.b.c_2;
import c.c.d.b.s;

import com.yr.wifiyx.widget.logreport.LogAdType;

/**
 * 插屏视频广告
 */
public class InterstitialVideoManager {

    private static c.c.e.d.a_2 interstitialAd;
    private static boolean adReady = false;
    private static LogAdType logAdType;
    /**
     * Assigned only in showAd and fetched via getListener when an event arrives, so a callback
     * registered by a later show also receives events from an earlier ad.
     */
    private static InterstitialCallback listener;

    public static boolean setAdReady(boolean adReady) {
        InterstitialVideoManager.adReady = adReady;
        return adReady;
    }

    public static LogAdType getLogAdType() {
        return logAdType;
    }

    public static InterstitialCallback getListener() {
        return listener;
    }

    public static boolean isAdReady() {
        return adReady;
    }

    /**
     * A new ad replaces the old one on every request. The callback parameter is bound to this
     * listener, but the log type is looked up at event time, so requestAd must set it before this
     * runs.
     */
    private static void loadAd(final Activity activity, final String adId, final String adType, final InterstitialLoadCallback callback) {
        interstitialAd = new c.c.e.d.a_2(activity, adId);
        interstitialAd.o(new c.c.e.d.c_2() {
            @Override
            public void i() {
                setAdReady(true);
                LogReporter.logAdEventWithPlacement(getLogAdType(), "B0106", adType, adId);
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void g(s adError) {
                setAdReady(false);
                LogReporter.logAdEventWithError(getLogAdType(), "B0105", adError);
                if (callback != null) {
                    callback.onLoadFailed(adError);
                }
            }

            @Override
            public void f(c_2 atAdInfo) {
                if (getListener() != null) {
                    getListener().onAdShown(atAdInfo);
                }
            }

            @Override
            public void b(c_2 atAdInfo) {

            }

            @Override
            public void d(c_2 atAdInfo) {

            }

            @Override
            public void h(c_2 atAdInfo) {
                setAdReady(false);
                LogReporter.logAdEventWithInfo(getLogAdType(), "B0102", atAdInfo, adType);

                if (getListener() != null) {
                    getListener().onAdClosed(atAdInfo);
                }
            }

            @Override
            public void j(c_2 atAdInfo) {
                // Per-key click dedupe through a stored boolean: once key K is recorded true after
                // the first report, later clicks on K skip logging B0103 and the callback. A null
                // activity, null info or empty key is ignored.
                if (activity != null && atAdInfo != null && !TextUtils.isEmpty(atAdInfo.t())) {
                    if (!SpUtils.getBoolean(activity, atAdInfo.t(), false)) {
                        LogReporter.logAdEventWithInfo(getLogAdType(), "B0103", atAdInfo, adType);
                        if (getListener() != null) {
                            getListener().onAdClicked(atAdInfo);
                        }
                        SpUtils.putBoolean2(activity,atAdInfo.t(),true);
                    }
                }
            }

            @Override
            public void e(s adError) {

            }
        });
        interstitialAd.k();
    }

    public static void requestAd(Activity activity, String adId, LogAdType logType, String adType, InterstitialLoadCallback callback) {
        logAdType = logType;
        loadAd(activity, adId, adType, callback);
    }

    public static void showAd(Activity activity, LogAdType logType, InterstitialCallback callback) {
        logAdType = logType;
        listener = callback;
        if (interstitialAd != null && interstitialAd.i()) {
            interstitialAd.q(activity);
        }
    }
}
