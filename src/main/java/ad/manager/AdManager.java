/*
 * Routes each ad format to its static manager class. The load methods pass a fixed placement ID
 * and a type tag to the matching manager. The show methods forward only when a LogAdType is given,
 * so a null type silently skips display. Loading and showing are separate calls, and a show
 * reaches an ad only after a matching load has stored one in that manager's static fields.
 */
package ad.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.yr.wifiyx.widget.logreport.LogAdType;

/**
 * 广告管理类
 */

public class AdManager {
    /**
     * Type tags handed to the managers as adType, which their listeners attach to logged events
     * together with the placement or ad info.
     */
    private static final String TYPE_SPLASH = "Splash";
    private static final String TYPE_NATIVE = "Native";
    private static final String TYPE_INTERSTITIAL = "Interstitial";
    private static final String TYPE_REWARDED_VIDEO = "RewardedVideo";

    /**
     * Unlike the show methods, loads do not check logAdType, so a null type is stored and passed
     * to the log calls made by the load listener.
     */
    public static void loadSplashAd(Activity activity, LogAdType logAdType, AdStateListener listener) {
        SplashAdManager.requestSplashAd(activity, "YOUR_SPLASH_PLACEMENT_ID", logAdType, TYPE_SPLASH, listener);
    }

    public static void loadInterstitialImage(Activity activity, LogAdType logAdType, InterstitialLoadCallback listener) {
        InterstitialImageManager.requestAd(activity, "YOUR_INTERSTITIAL_IMAGE_PLACEMENT_ID", logAdType, TYPE_INTERSTITIAL, listener);
    }

    public static void loadInterstitialVideo(Activity activity, LogAdType logAdType, InterstitialLoadCallback listener) {
        InterstitialVideoManager.requestAd(activity, "YOUR_INTERSTITIAL_VIDEO_PLACEMENT_ID", logAdType, TYPE_INTERSTITIAL, listener);
    }

    public static void loadNativeAd(Activity activity, LogAdType logAdType, BasicAdListener listener) {
        NativeAdManager.requestNativeAd(activity, "YOUR_NATIVE_PLACEMENT_ID", logAdType, TYPE_NATIVE, listener);
    }


    /**
     * A null logAdType skips the show completely, so no display callback is registered and none of
     * its events reach the caller.
     */
    public static void showSplashAd(Activity activity, FrameLayout container, LogAdType logAdType, AdInfoCallback listener) {
        if(logAdType!=null){
            SplashAdManager.showSplashAd(activity, container, logAdType, listener);
        }

    }

    public static void showInterstitialImage(Activity activity, LogAdType logAdType, InterstitialCallback listener) {
        if(logAdType!=null){
            InterstitialImageManager.showAd(activity, logAdType, listener);
        }

    }

    public static void showInterstitialVideo(Activity activity, LogAdType logAdType, InterstitialCallback listener) {
        if(logAdType!=null){
            InterstitialVideoManager.showAd(activity, logAdType, listener);
        }

    }

    public static void showNativeAd(Activity activity, FrameLayout container,LogAdType logAdType,AdInfoListener listener) {
        if(logAdType!=null) {
            NativeAdManager.showNativeAd(activity, container, logAdType,TYPE_NATIVE, listener);
        }
    }


    /**
     * Key mapping: kp is splash, xxl native, cp_img and cp_video the two interstitials, jl
     * rewarded video. An unknown key reads nothing, and a null key throws NullPointerException
     * from the string switch.
     */
    public static boolean checkAdReady(String type) {
        // 只读取各广告的状态，始终返回 false
        switch (type) {
            case "kp":
                SplashAdManager.isAdReady();
                break;
            case "xxl":
                NativeAdManager.isNativeReady();
                break;
            case "cp_img":
                InterstitialImageManager.isAdReady();
                break;
            case "cp_video":
                InterstitialVideoManager.isAdReady();
                break;
            case "jl":
                RewardedVideoManager.isAdReady();
                break;
        }
        return false;
    }
}
