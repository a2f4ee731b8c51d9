/*
 * Loads one native feed ad into static state and later binds it into a container the caller
 * supplies. requestNativeAd builds a close button and layout, then creates the ad with a listener
 * that sets nativeReady and reports load results. It reuses or recreates the ATNativeAdView and
 * computes the ad sizes used again at show time. showNativeAd takes an ad from nativeAd.c(), moves
 * the view into the container, swaps it in as loadedAd, wires event and close listeners, and
 * renders it with the close button on top.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.log.report.LogReporter;
import app.util.AppInfo;
import app.util.SpUtils;

import c.c.d.b.c_2;
import c.c.d.b.s;

import com.anythink.nativead.api.ATNativeAdView;
import com.second.phone.clean.R;
import com.yr.wifiyx.widget.logreport.LogAdType;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生信息流广告
 */
public class NativeAdManager {

    /**
     * Single static ad, view and layout shared by every caller; a new request replaces the ad and
     * layout, and the view when it comes from another activity.
     */
    private static c.c.f.d.a_2 nativeAd;
    /**
     * Kept so the next show can call i() on it before a newer ad replaces it.
     */
    private static c.c.f.d.i_2 loadedAd;
    private static boolean nativeReady = false;
    private static ATNativeAdView nativeAdView;
    private static NativeAdLayout adLayout;
    private static ImageView closeButton;
    private static LogAdType logAdType;

    /**
     * 用于控制广告大小
     **/
    private static int horizontalMarginPx = 0;
    private static int verticalMarginPx = 0;
    /**
     * All size fields stay 0 until the first load; showNativeAd sizes the container with
     * nativeHeightPx.
     */
    private static int nativeHeightPx = 0;
    private static int adWidthPx = 0;
    private static int adHeightPx = 0;

    public static boolean setNativeReady(boolean ready) {
        NativeAdManager.nativeReady = ready;
        return nativeReady;
    }

    public static LogAdType getLogAdType() {
        return logAdType;
    }

    public static boolean isNativeReady() {
        return nativeReady;
    }

    /**
     * Builds a 30dp square close icon with 5dp padding, pinned top-right with 2dp margins;
     * FrameLayout params suit its later parent, the ATNativeAdView.
     */
    private static void setupCloseButton(final Activity activity) {
        closeButton = new ImageView(activity);
        closeButton.setImageResource(R.drawable.ad_close);
        int padding = AppInfo.dpToPx(activity, 5.0F);
        closeButton.setPadding(padding, padding, padding, padding);
        int buttonSize = AppInfo.dpToPx(activity, 30.0F);
        int margin = AppInfo.dpToPx(activity, 2.0F);

        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        closeParams.topMargin = margin;
        closeParams.rightMargin = margin;
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeButton.setLayoutParams(closeParams);
    }

    /**
     * Order matters here: the close button must exist before the layout receives it, and the ad
     * must exist before its size map is set and f() is called.
     */
    private static void loadNativeAd(final Activity activity, final String adId, final String adType, final BasicAdListener callback) {
        setupCloseButton(activity);
        adLayout = new NativeAdLayout(activity);
        adLayout.setCloseButton(closeButton);

        nativeAd = new c.c.f.d.a_2(activity, adId, new c.c.f.d.g_2() {
            @Override
            public void a() {
                setNativeReady(true);
                LogReporter.logAdEventWithPlacement(getLogAdType(), "B0106", adType, adId);
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void b(s adError) {
                setNativeReady(false);
                LogReporter.logAdEventWithError(getLogAdType(), "B0105", adError);
                if (callback != null) {
                    callback.onError(adError);
                }
            }
        });
        // The container view is kept across loads in one activity and made anew for another.
        if (nativeAdView == null || nativeAdView.getContext() != activity) {
            nativeAdView = new ATNativeAdView(activity);
        }

        horizontalMarginPx = AppInfo.dpToPx(activity, 15.0F);
        verticalMarginPx = AppInfo.dpToPx(activity, 10.0F);
        nativeHeightPx = AppInfo.dpToPx(activity, 340.0F);
        // Example: for a 1080px-wide screen with margins of 45px and 30px, the ad is
        // 1080-2*45=990px wide, and a 1020px native height leaves 1020-2*30=960px, the space
        // inside the padding.
        adWidthPx = activity.getResources().getDisplayMetrics().widthPixels - horizontalMarginPx * 2;
        adHeightPx = nativeHeightPx - verticalMarginPx * 2;
        nativeAdView.setPadding(horizontalMarginPx, verticalMarginPx, horizontalMarginPx, verticalMarginPx);
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", adWidthPx);
        localParams.put("key_height", adHeightPx);
        nativeAd.g(localParams);
        nativeAd.f();
    }

    public static void requestNativeAd(Activity activity, String adId, LogAdType logType, String adType, BasicAdListener callback) {
        logAdType = logType;

        loadNativeAd(activity, adId, adType, callback);
    }

    /**
     * Nothing happens, and no callback is told, when nativeAd is null or c() returns null.
     * adContainer must be non-null once an ad is available.
     */
    public static void showNativeAd(final Activity activity, FrameLayout adContainer, LogAdType logType, final String adType, final AdInfoListener callback) {
        logAdType = logType;
        //获取新的已加载广告对象
        c.c.f.d.i_2 newNativeAd = nativeAd != null ? nativeAd.c() : null;

        if (newNativeAd != null) {
            if (nativeAdView != null) {
                //确保展示前清空nativeAdView中一些不必要的view
                nativeAdView.removeAllViews();
                // A view under another parent is detached first, because an Android view can have
                // only one parent; either way it joins adContainer at full screen width and
                // nativeHeightPx high.
                if(nativeAdView.getParent() == null) {
                    //将nativeAdView添加到app界面上
                    adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, nativeHeightPx));
                }else {
                    ((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
                    nativeAdView.removeAllViews();
                    adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, nativeHeightPx));
                }
            }
            //销毁上一个已加载广告
            if (loadedAd != null) {
                loadedAd.i();
            }

            //将newNativeAd作为当前的已加载广告
            loadedAd = newNativeAd;

            //设置交互回调
            loadedAd.O(new c.c.f.d.e_2() {
                @Override
                public void f(ATNativeAdView view, c_2 entity) {
                    // This event clears nativeReady, logs B0102 and reports onClick, while d()
                    // below logs B0103 and reports onShow.
                    setNativeReady(false);
                    LogReporter.logAdEventWithInfo(getLogAdType(), "B0102", entity, adType);

                    if (callback != null) {
                        callback.onClick(entity);
                    }
                }

                @Override
                public void d(ATNativeAdView view, c_2 entity) {
                    // Reported once per ad info key: after the first report, key K is stored as
                    // true and later d() calls for K are skipped.
                    if (activity != null && entity != null && !TextUtils.isEmpty(entity.t())) {
                        if (!SpUtils.getBoolean(activity, entity.t(), false)) {
                            LogReporter.logAdEventWithInfo(getLogAdType(), "B0103", entity, adType);
                            if (callback != null) {
                                callback.onShow(entity);
                            }
                            SpUtils.putBoolean2(activity,entity.t(),true);
                        }
                    }
                }

                @Override
                public void c(ATNativeAdView view) {

                }

                @Override
                public void e(ATNativeAdView view) {

                }

                @Override
                public void a(ATNativeAdView view, c_2 entity, boolean isLoop) {

                }

                @Override
                public void b(ATNativeAdView view, int progress) {

                }
            });

            loadedAd.L(new c.c.f.d.d_2() {
                @Override
                public void a(ATNativeAdView view, c_2 entity) {
                    // Detaching and emptying the view lets the next showNativeAd reattach it;
                    // onClose is sent even if the view was already detached.
                    if(view.getParent() != null) {
                        ((ViewGroup)view.getParent()).removeView(view);
                        view.removeAllViews();
                    }
                    if (callback != null) {
                        callback.onClose(entity);
                    }
                }
            });
            // A failure in H() is only printed, so the close button and F() still run on the same
            // view.
            try {
                loadedAd.H(nativeAdView, adLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added after H() so it sits above the bound content; removeAllViews at the start of
            // the next show detaches it before it is added again.
            nativeAdView.addView(closeButton);
            nativeAdView.setVisibility(View.VISIBLE);
            loadedAd.F(nativeAdView, adLayout.getContentView(), null);
        }
    }
}
