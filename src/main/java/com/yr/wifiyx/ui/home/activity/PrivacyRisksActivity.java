/*
 * Runs a timed privacy-risk scan screen with ads. initData looks up the views that initListener
 * and every callback use, so it must run first. On a first visit, initListener shows five spinning
 * item icons and then their texts and a button, and the button plays a staggered animation that
 * leads to a result view and then a done view. A visit with a saved finish time goes straight to
 * the result view. Delayed runnables and ad callbacks share the checking and destroyed flags and
 * the privacy_risks_finish and privacy_risks_finish_time preferences.
 */
package com.yr.wifiyx.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.d.b.c_2;
import c.c.d.b.s;

import app.config.AppConfig;
import app.exit.OutAppManager;
import ad.manager.AdInfoListener;
import ad.manager.AdManager;
import ad.manager.BasicAdListener;
import ad.manager.InterstitialCallback;
import ad.manager.InterstitialLoadCallback;
import app.log.report.LogReporter;
import app.init.logreport.UmengReporter;
import app.util.DebouncedClickListener;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;

/**
 * 隐私风险检测
 */
public class PrivacyRisksActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references, all assigned in initData; the ys, cc, sm, tk and jk groups each pair a row
     * layout, a loading icon and a text for one checked item.
     */
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout headerLayout;
    private ImageView headerBg;
    private LinearLayout numLayout;
    private LinearLayout stateLayout;
    private RelativeLayout ysLayout;
    private ImageView ysLoadingIcon;
    private TextView ysText;
    private RelativeLayout ccLayout;
    private ImageView ccLoadingIcon;
    private TextView ccText;
    private RelativeLayout smLayout;
    private ImageView smLoadingIcon;
    private TextView smText;
    private RelativeLayout tkLayout;
    private ImageView tkLoadingIcon;
    private TextView tkText;
    private RelativeLayout jkLayout;
    private ImageView jkLoadingIcon;
    private TextView jkText;
    private TextView btnText;
    private LinearLayout resultLayout;
    private ImageView oneKeyIcon;
    private LinearLayout doneLayout;
    private FrameLayout adContainer;
    private LinearLayout adLoadTipLayout;
    private TextView adLoadTitle;
    private TextView adLoadContent;

    /**
     * True until initListener finds a saved finish time; loadAd, loadResultAd and the back-button
     * logging all read it to pick between the first-scan and repeat-visit event types.
     */
    private boolean checking = true;
    /**
     * Checked at the top of every delayed runnable so timed steps stop once it is set; set both by
     * onDestroy and by showVideoAd when the video ad appears, which halts the scan sequence in
     * favour of the done screen.
     */
    private boolean destroyed = false;

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_risks;
    }

    @Override
    public void initListener() {
        // The saved finish time decides the flow: 0, which is also the default passed here, means
        // no scan has completed, so the staged first scan runs; any other value goes straight to
        // the result view.
        Long time = SpUtils.getLong(this, "privacy_risks_finish_time", 0L);
        if (time == 0) {
            // After 3000 ms the header with five spinning icons appears; the inner post then waits
            // another 5000 ms, so the item texts and button show up 8000 ms after initListener
            // runs.
            headerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // postDelayed callbacks can run after the activity is gone or after the video
                    // ad has taken over, so each one returns early when destroyed is set.
                    if (destroyed)
                        return;

                    headerLayout.setVisibility(View.VISIBLE);

                    Animation ysAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_xz_privacy_riske);
                    ysLoadingIcon.startAnimation(ysAnimation);

                    Animation ccAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_xz_privacy_riske);
                    ccLoadingIcon.startAnimation(ccAnimation);

                    Animation smAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_xz_privacy_riske);
                    smLoadingIcon.startAnimation(smAnimation);

                    Animation tkAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_xz_privacy_riske);
                    tkLoadingIcon.startAnimation(tkAnimation);

                    Animation jkAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_xz_privacy_riske);
                    jkLoadingIcon.startAnimation(jkAnimation);

                    titleText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed)
                                return;

                            // Stops each spinner's animation and hides it, then swaps in the item
                            // texts and the state row in place of the number row, and reveals the
                            // button whose tap starts playScanAnimation.
                            ysLoadingIcon.clearAnimation();
                            ysLoadingIcon.setVisibility(View.GONE);

                            ccLoadingIcon.clearAnimation();
                            ccLoadingIcon.setVisibility(View.GONE);

                            smLoadingIcon.clearAnimation();
                            smLoadingIcon.setVisibility(View.GONE);

                            tkLoadingIcon.clearAnimation();
                            tkLoadingIcon.setVisibility(View.GONE);

                            jkLoadingIcon.clearAnimation();
                            jkLoadingIcon.setVisibility(View.GONE);

                            ysText.setVisibility(View.VISIBLE);
                            ccText.setVisibility(View.VISIBLE);
                            smText.setVisibility(View.VISIBLE);
                            tkText.setVisibility(View.VISIBLE);
                            jkText.setVisibility(View.VISIBLE);
                            numLayout.setVisibility(View.GONE);
                            stateLayout.setVisibility(View.VISIBLE);
                            btnText.setVisibility(View.VISIBLE);
                        }
                    }, 5000L);
                }
            }, 3000L);
        } else {
            // Repeat visit: checking turns false here, before loadAd runs below, so both ad loads
            // and the back-button events use the already-scanned types.
            checking = false;
            UmengReporter.reportEvent(PrivacyRisksActivity.this, LogInnerType.PAGE_WYSFX_LOAD);
            LogReporter.logInnerEvent(LogInnerType.PAGE_WYSFX_LOAD);

            headerLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_sf_alpha);
            oneKeyIcon.startAnimation(animation);

            // The finish marker is set to 1 again, overriding the 2 that initData wrote; the saved
            // finish time is left as it was.
            SpUtils.putInt2(PrivacyRisksActivity.this, "privacy_risks_finish", 1);

            // The pulsing result view stays for 3000 ms before the done view and the native result
            // ad replace it.
            doneLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyed)
                        return;

                    UmengReporter.reportEvent(PrivacyRisksActivity.this, LogInnerType.PAGE_WYSFXWC_LOAD);
                    LogReporter.logInnerEvent(LogInnerType.PAGE_WYSFXWC_LOAD);

                    resultLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);

                    loadResultAd();
                }
            }, 3000);
        }

        // 加载视频广告
        loadAd();

        // The page-load event is sent on both paths, with the network name from AppConfig as its
        // parameter.
        UmengReporter.reportEventWithParam(PrivacyRisksActivity.this, LogInnerType.PAGE_FXJC_LOAD, AppConfig.networkName);
        LogReporter.logInnerEvent(LogInnerType.PAGE_FXJC_LOAD);
    }

    @Override
    public void initData() {
        // Both clickable views, the back icon and the button, route to this activity's onClick
        // through a DebouncedClickListener.
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new DebouncedClickListener(this));

        titleText = findViewById(R.id.tv_title);
        titleText.setText("隐私风险检测");

        headerLayout = findViewById(R.id.rl_dh_a);
        headerBg = findViewById(R.id.iv_head_bg);
        numLayout = findViewById(R.id.ll_num);
        stateLayout = findViewById(R.id.ll_state);

        ysLayout = findViewById(R.id.rl_ys);
        ysLoadingIcon = findViewById(R.id.iv_ys_loading);
        ysText = findViewById(R.id.tv_ys);

        ccLayout = findViewById(R.id.rl_cc);
        ccLoadingIcon = findViewById(R.id.iv_cc_loading);
        ccText = findViewById(R.id.tv_cc);

        smLayout = findViewById(R.id.rl_sm);
        smLoadingIcon = findViewById(R.id.iv_sm_loading);
        smText = findViewById(R.id.tv_sm);

        tkLayout = findViewById(R.id.rl_tk);
        tkLoadingIcon = findViewById(R.id.iv_tk_loading);
        tkText = findViewById(R.id.tv_tk);

        jkLayout = findViewById(R.id.rl_jk);
        jkLoadingIcon = findViewById(R.id.iv_jk_loading);
        jkText = findViewById(R.id.tv_jk);

        btnText = findViewById(R.id.tv_btn);
        btnText.setOnClickListener(new DebouncedClickListener(this));

        resultLayout = findViewById(R.id.ll_dh_b);
        oneKeyIcon = findViewById(R.id.iv_one_key_js_d);

        doneLayout = findViewById(R.id.ll_dh_c);
        adContainer = findViewById(R.id.ad_container);
        adLoadTipLayout = findViewById(R.id.ll_ad_load_tip);
        adLoadTitle = findViewById(R.id.tv_title_ad_load_tip);
        adLoadContent = findViewById(R.id.tv_content_ad_load_tip);

        adLoadTitle.setText("检测中");
        adLoadContent.setText("正在检测隐私风险，观看视频等待一下...");

        // Marks the scan as started with 2 on each open; the value becomes 1 only when a result
        // view or the video ad is reached.
        SpUtils.putInt2(this, "privacy_risks_finish", 2);
    }

    /**
     * 加载视频广告
     */
    private void loadAd() {
        // Read when the ad flow starts, after initListener has set checking for this visit.
        LogAdType type = checking ? LogAdType.MAIN_PRIVACY : LogAdType.MAIN_PRIVACY_OK;

        //视频广告未就绪时先加载再展示
        if (AdManager.checkAdReady("cp_video")) {
            showVideoAd(type);
        } else {
            AdManager.loadInterstitialVideo(this, type, new InterstitialLoadCallback() {
                @Override
                public void onLoadFailed(s msg) {
                    // On failure the loading tip is hidden and no retry is made, so the timed scan
                    // flow goes on without the video.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    // The tip is hidden before showing so it does not sit over the page once the
                    // video is ready.
                    adLoadTipLayout.setVisibility(View.GONE);
                    showVideoAd(type);
                }
            });
        }
    }

    /**
     * 加载结果页广告
     */
    private void loadResultAd() {
        // Example: on a repeat visit checking is false, so the native ad is reported as
        // MAIN_PRIVACY_OK_RESULT; during a first scan it is MAIN_PRIVACY_RESULT.
        LogAdType type = checking ? LogAdType.MAIN_PRIVACY_RESULT : LogAdType.MAIN_PRIVACY_OK_RESULT;

        // The native "xxl" ad is shown directly if it is ready. Otherwise it is requested, and the
        // ad is shown from that request's onLoaded callback.
        if (AdManager.checkAdReady("xxl")) {
            showResultAd(type);
        } else {
            AdManager.loadNativeAd(this, type, new BasicAdListener() {
                @Override
                public void onError(s err) {
                    // A failed native load only hides the tip, so the done view stays without an
                    // ad.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showResultAd(type);
                }
            });
        }
    }


    /**
     * 展示视频广告
     */
    private void showVideoAd(LogAdType type) {
        // Only onAdShown acts; closing or clicking the video changes nothing on this page.
        AdManager.showInterstitialVideo(this, type, new InterstitialCallback() {
            @Override
            public void onAdShown(c_2 adInfo) {
                // Setting destroyed here makes every pending scan runnable return early, so the
                // timers cannot later swap the done view back to the result view or call
                // loadResultAd a second time.
                destroyed = true;
                adLoadTipLayout.setVisibility(View.GONE);

                UmengReporter.reportEvent(PrivacyRisksActivity.this, LogInnerType.PAGE_WYSFXWC_LOAD);
                LogReporter.logInnerEvent(LogInnerType.PAGE_WYSFXWC_LOAD);

                resultLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                // Writing marker 1 and the current time here means the next visit takes the
                // repeat-visit path in initListener, even if the scan animation never finished.
                SpUtils.putInt2(PrivacyRisksActivity.this, "privacy_risks_finish", 1);
                SpUtils.putLong2(PrivacyRisksActivity.this, "privacy_risks_finish_time", System.currentTimeMillis());

                loadResultAd();
            }

            @Override
            public void onAdClosed(c_2 adInfo) {
            }

            @Override
            public void onAdClicked(c_2 adInfo) {
            }
        });
    }

    /**
     * 展示信息流广告
     */
    private void showResultAd(LogAdType type) {
        // The native ad is drawn into adContainer; only onShow has an effect, hiding the loading
        // tip.
        AdManager.showNativeAd(this, adContainer, type, new AdInfoListener() {
            @Override
            public void onShow(c_2 adInfo) {
                adLoadTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(c_2 adInfo) {
            }

            @Override
            public void onClose(c_2 adInfo) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back-press logging picks one of four events: checking selects first-scan or repeat
        // names, and a visible done view selects the completed variant. Example: a repeat visit
        // still on the result view logs BTN_WYSFX_BACK.
        if (v.getId() == R.id.iv_back) {
            if (checking) {
                if (doneLayout.getVisibility() == View.VISIBLE)
                    LogReporter.logInnerEvent(LogInnerType.BTN_FXJCWC_BACK);
                else
                    LogReporter.logInnerEvent(LogInnerType.BTN_FXJC_BACK);
            } else {
                if (doneLayout.getVisibility() == View.VISIBLE)
                    LogReporter.logInnerEvent(LogInnerType.BTN_WYSFXWC_BACK);
                else
                    LogReporter.logInnerEvent(LogInnerType.BTN_WYSFX_BACK);
            }

            // The event is logged before leaving so it is recorded whichever way the page closes.
            OutAppManager.moveToBackIfFromOutApp(this);
            finish();
        } else if (v.getId() == R.id.tv_btn) {
            UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_RENOVATE, AppConfig.networkName);
            LogReporter.logInnerEvent(LogInnerType.BTN_RENOVATE);

            playScanAnimation();
        }
    }

    /**
     * 播放扫描动画
     */
    private void playScanAnimation() {
        // The five item rows start the same animation 200 ms apart, at 0, 200, 400, 600 and 800
        // ms; fill-after keeps each row at the animation's end state instead of snapping back.
        Animation ysAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_py_privacy_risks);
        ysAnimation.setFillEnabled(true);
        ysAnimation.setFillAfter(true);
        ysLayout.startAnimation(ysAnimation);

        ccLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                Animation ccAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_py_privacy_risks);
                ccAnimation.setFillEnabled(true);
                ccAnimation.setFillAfter(true);
                ccLayout.startAnimation(ccAnimation);
            }
        }, 200);

        smLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                Animation smAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_py_privacy_risks);
                smAnimation.setFillEnabled(true);
                smAnimation.setFillAfter(true);
                smLayout.startAnimation(smAnimation);
            }
        }, 400);

        tkLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                Animation tkAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_py_privacy_risks);
                tkAnimation.setFillEnabled(true);
                tkAnimation.setFillAfter(true);
                tkLayout.startAnimation(tkAnimation);
            }
        }, 600);

        jkLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                Animation jkAnimation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_py_privacy_risks);
                jkAnimation.setFillEnabled(true);
                jkAnimation.setFillAfter(true);
                jkLayout.startAnimation(jkAnimation);
            }
        }, 800);

        // At 3000 ms the header gives way to the pulsing result view and the finish marker and
        // time are saved; 3000 ms after that, 6000 ms from the tap, the done view and native ad
        // appear.
        backButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                headerLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(PrivacyRisksActivity.this, R.anim.anim_sf_alpha);
                oneKeyIcon.startAnimation(animation);

                SpUtils.putInt2(PrivacyRisksActivity.this, "privacy_risks_finish", 1);
                SpUtils.putLong2(PrivacyRisksActivity.this, "privacy_risks_finish_time", System.currentTimeMillis());

                doneLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed)
                            return;

                        // Logs the first-scan completion event, unlike the repeat path in
                        // initListener, which logs PAGE_WYSFXWC_LOAD.
                        UmengReporter.reportEvent(PrivacyRisksActivity.this, LogInnerType.PAGE_FXJCWC_LOAD);
                        LogReporter.logInnerEvent(LogInnerType.PAGE_FXJCWC_LOAD);

                        resultLayout.setVisibility(View.GONE);
                        doneLayout.setVisibility(View.VISIBLE);

                        loadResultAd();
                    }
                }, 3000);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending runnables posted on the views check this flag and return, so none of them
        // updates the page after it is destroyed.
        destroyed = true;
    }
}
