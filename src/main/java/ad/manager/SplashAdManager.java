/*
 * Loads one splash ad and shows it in a container the caller provides. requestSplashAd stores the
 * log type and builds the ad. The ad's listener reports readiness, dismissal and errors to the
 * AdStateListener given at load. Shown, click and close events go to the AdInfoCallback that
 * showSplashAd stores. showSplashAd calls n() only when the ad exists and its g() check passes, so
 * before any load it does nothing.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.log.report.LogReporter;
import app.util.SpUtils;

import c.c.d.b.c_2;
import c.c.d.b.s;

import com.yr.wifiyx.widget.logreport.LogAdType;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告
 */
public class SplashAdManager {

    private static c.c.j.d.a_2 splashAd;
    private static boolean adReady = false;
    /**
     * Set only in showSplashAd, so show, click and close events arriving before the first show are
     * not forwarded.
     */
    private static AdInfoCallback listener;
    private static LogAdType logAdType;

    public static boolean setAdReady(boolean ready) {
        SplashAdManager.adReady = ready;
        return adReady;
    }

    public static LogAdType getLogAdType() {
        return logAdType;
    }

    public static AdInfoCallback getListener() {
        return listener;
    }

    public static boolean isAdReady() {
        return adReady;
    }

    public static void loadSplashAd(final Activity activity, final String adId, final String adType, final AdStateListener callback) {
        splashAd = new c.c.j.d.a_2(activity, adId,
                null, new c.c.j.d.b_2() {

            @Override
            public void h(boolean remoteDp) {
                // adReady is set true when the ad loads and false on close, dismiss or error.
                setAdReady(true);
                LogReporter.logAdEventWithPlacement(getLogAdType(), "B0106", adType, adId);
                if (callback!=null){
                    callback.onReady();
                }
            }

            @Override
            public void e(c_2 entity, c.c.j.d.g_2 splashEyeAd) {
                if (getListener()!=null){
                    getListener().onShow(entity);
                }
            }

            @Override
            public void b(c_2 entity) {
                // The first click for a non-empty key logs B0103, calls onClick and stores the key
                // as true; repeats for that key are skipped, and null info or an empty key is
                // never reported.
                if (activity != null && entity != null && !TextUtils.isEmpty(entity.t())) {
                    if (!SpUtils.getBoolean(activity, entity.t(), false)) {
                        LogReporter.logAdEventWithInfo(getLogAdType(), "B0103", entity, adType);
                        if (getListener()!=null){
                            getListener().onClick(entity);
                        }
                        SpUtils.putBoolean2(activity,entity.t(),true);
                    }
                }
            }

            @Override
            public void d(final c_2 splashAdInfo) {
                // Close logs B0102 and goes to the show callback, while f() below goes to the load
                // callback with no log event.
                setAdReady(false);
                LogReporter.logAdEventWithInfo(getLogAdType(), "B0102", splashAdInfo, adType);
                if (getListener()!=null){
                    getListener().onClose(splashAdInfo);
                }
            }

            @Override
            public void f() {
                setAdReady(false);
                if (callback!=null){
                    callback.onDismiss();
                }
            }

            @Override
            public void g(s error) {
                setAdReady(false);
                LogReporter.logAdEventWithError(getLogAdType(), "B0105", error);
                if (callback!=null){
                    callback.onError(error);
                }
            }
        }, 20 * 1000);

        // MATCH_PARENT is overridden at once: width becomes the screen width and height 85% of
        // screen height, truncated, so 1080x2400 gives 1080x2040; these sizes go into the map for
        // m().
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85);

        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", params.width);
        localParams.put("key_height", params.height);
        localParams.put("ad_click_confirm_status", true);

        // The size map is applied before i() is called on the ad.
        splashAd.m(localParams);
        splashAd.i();
    }


    public static void requestSplashAd(Activity activity, String adId, LogAdType logType, String adType, AdStateListener callback) {
        logAdType = logType;

        loadSplashAd(activity, adId, adType, callback);
    }

    /**
     * The callback is stored before the check, so it is kept even when there is nothing to show.
     */
    public static void showSplashAd(Activity activity, FrameLayout flSplashContainer, LogAdType logType, AdInfoCallback callback) {
        logAdType = logType;
        listener = callback;
        if (splashAd != null && splashAd.g()) {
            splashAd.n(activity, flSplashContainer);
        }
    }
}
