/*
 * Holds one rewarded video ad and a FullAdListener in static fields. requestRewardedAd stores the
 * listener and clears rewardGranted. It then builds the ad with its event listener on first use,
 * or calls k() on the existing ad. showRewardedAd makes the same reset and calls q() when the ad's
 * i() check passes. The f() event sets rewardGranted during a show, and the close handler reads it
 * to choose between onReward and onNoReward.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import c.c.d.b.c_2;
import c.c.d.b.s;

/***
 * 激励视频管理类
 **/
public class RewardedVideoManager {

    private static c.c.h.d.a_2 rewardedAd;
    private static boolean adReady = false;
    /**
     * Reset by both request and show, so a reward from an earlier show cannot carry into the next
     * close.
     */
    private static boolean rewardGranted = false;
    private static FullAdListener listener;

    public static boolean setAdReady(boolean ready) {
        RewardedVideoManager.adReady = ready;
        return adReady;
    }

    public static FullAdListener getListener() {
        return listener;
    }

    public static boolean isRewardGranted() {
        return rewardGranted;
    }

    public static boolean setRewardGranted(boolean granted) {
        RewardedVideoManager.rewardGranted = granted;
        return rewardGranted;
    }

    public static boolean isAdReady() {
        return adReady;
    }

    private static void loadRewardedAd(final Activity activity) {
        // Built only once, when rewardedAd is null, so this activity stays captured by the
        // listener for every later load and show.
        rewardedAd = new c.c.h.d.a_2(activity, "BaseConstants.AD_REWARD_PLACEMEN_ID");
        rewardedAd.o(new c.c.h.d.c_2() {
            @Override
            public void d(final c_2 atAdInfo) {

            }

            @Override
            public void b(final s adError) {
                // Both b() and i() forward errors to the current listener, but only b() clears
                // adReady.
                setAdReady(false);
                if (getListener()!=null){
                    getListener().onError(adError);
                }
            }

            @Override
            public void g(final c_2 atAdInfo) {
                // onShow requires a non-empty ad info key, but unlike the other managers nothing
                // is deduplicated here.
                if (activity != null && atAdInfo != null && !TextUtils.isEmpty(atAdInfo.t())) {
                    if (getListener()!=null){
                        getListener().onShow(atAdInfo);
                    }
                }
            }

            @Override
            public void i(final s adError, final c_2 atAdInfo) {
                if (getListener()!=null){
                    getListener().onError(adError);
                }
            }

            @Override
            public void h(final c_2 atAdInfo) {

            }

            @Override
            public void f(final c_2 atAdInfo) {
                setRewardGranted(true);
            }

            @Override
            public void j() {
                // The ready flag turns true here and is cleared by b() or right after a show
                // starts.
                setAdReady(true);
            }

            // On close, onReward fires only if the reward callback ran during this show; otherwise
            // onNoReward is sent, and onClose follows in both cases.
            @Override
            public void e(final c_2 atAdInfo) {
                if (isRewardGranted()) {
                    if (getListener()!=null){
                        getListener().onReward(atAdInfo);
                    }
                } else {
                    if (getListener()!=null){
                        getListener().onNoReward(atAdInfo);
                    }
                }

                if (getListener()!=null){
                    getListener().onClose(atAdInfo);
                }
            }
        });
        rewardedAd.k();
    }

    public static void requestRewardedAd(final Activity activity, FullAdListener fullAdListener) {
        listener = fullAdListener;
        rewardGranted = false;
        if (rewardedAd == null) {
            loadRewardedAd(activity);
            return;
        }
        rewardedAd.k();
    }

    public static void showRewardedAd(Activity activity, FullAdListener fullAdListener) {
        listener = fullAdListener;
        rewardGranted = false;
        if (rewardedAd != null && rewardedAd.i()) {
            rewardedAd.q(activity);
            // Cleared after show is started: the shown ad is no longer ready.
            adReady = false;
        }
    }

}
