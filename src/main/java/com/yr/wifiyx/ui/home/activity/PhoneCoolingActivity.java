/*
 * Runs a phone-cooling screen that plays a staged animation, records when cooling last finished,
 * and shows a full-screen video ad and a native result ad alongside it. initData reads the
 * configured interval and takes one of two routes: a full sequence (random start temperature,
 * frame animation, progress ring, result layout) or a short one that reports an already-cool
 * temperature. Either way it then requests the video ad. Posted runnables chain the steps by fixed
 * delays and check the shared destroyed flag, which is set both on destroy and when the video ad
 * is shown, so the ad's callback can jump to the result layout itself. mainEntry and adTypeShow
 * choose which analytics events and ad placements each step uses.
 */
package com.yr.wifiyx.ui.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.c.d.b.c_2;
import c.c.d.b.s;
import app.config.AppConfig;
import app.exit.OutAppManager;
import ad.manager.AdManager;
import ad.manager.BasicAdListener;
import ad.manager.AdInfoListener;
import ad.manager.InterstitialLoadCallback;
import ad.manager.InterstitialCallback;
import app.log.report.LogReporter;
import app.init.logreport.UmengReporter;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.widget.circlerogress.CCircleProgress;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.Random;

public class PhoneCoolingActivity extends BaseActivity {
    /**
     * All view fields below are bound in initData rather than initView, so they stay null until
     * initData has run.
     */
    private CommonTitleBar titleBar;
    private ImageView ivJwZdh;
    private FrameLayout flPhoneCoolA;
    private TextView tvTitle;
    private TextView tvCoolNum;
    private LinearLayout llCoolB;
    private CCircleProgress circleProgress;
    private ImageView ivJsJwA;
    private ImageView ivOneKeyJsD;
    private ImageView ivOneKeyJsF;
    private LinearLayout llDhC;
    private TextView tvCoolNumFinish;
    private LinearLayout llTemp;
    private LinearLayout llFinish;
    private FrameLayout adContainer;
    private LinearLayout llAdLoadTip;
    private TextView tvTitleAdLoadTip;
    private TextView tvContentAdLoadTip;

    /**
     * Taken from ivJwZdh at the 300 ms step once zdh_sj_jw is set as its image; the 3200 ms step
     * stops it and relies on that earlier step having assigned it.
     */
    private AnimationDrawable coolAnimation;


    /**
     * 降温进度
     */
    private double coolProgress;
    /**
     * 距上次降温已超过配置的间隔时为 true
     */
    private boolean mainEntry = true;
    /**
     * The "ad_type_show" intent extra, read in initData. The value "random" switches events and ad
     * placements to the OUT_RANDOM ones. It is null when the extra is absent, which the checks
     * tolerate because they call equals on the literal.
     */
    private String adTypeShow;

    /**
     * 页面销毁或视频广告展示后为 true，用于中止后续动画流程
     */
    private boolean destroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_cooling;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The guide exposure event is reported only while use_phone_cool is unset; the flag is
        // then written true, so it fires once until the stored value is cleared.
        if (!SpUtils.getBoolean(context, "use_phone_cool", false)) {
            UmengReporter.reportEvent(context, LogInnerType.GUID_SJJW_EXPOSE);
            LogReporter.logInnerEvent(LogInnerType.GUID_SJJW_EXPOSE);
            SpUtils.putBoolean2(this, "use_phone_cool", true);
        }
        UmengReporter.reportEventWithParam(this, LogInnerType.PAGE_SJJW_LOAD, AppConfig.networkName);
        // adTypeShow is assigned only in initData, so this sees "random" only if initData has
        // already run; otherwise it is null and the normal load event is logged.
        if ("random".equals(adTypeShow)) {
            LogReporter.logInnerEvent(LogInnerType.P_TEMP_RANDOM);
        } else {
            LogReporter.logInnerEvent(LogInnerType.PAGE_SJJW_LOAD);
        }
    }

    @Override
    public void initData() {
        adTypeShow = getIntent().getStringExtra("ad_type_show");
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundResource(R.drawable.title_background_blue);
        // The back arrow and the hardware back key in onKeyDown log the same four events: the SJJW
        // pair on the full path, the WXJW pair on the short path, and the WC variant once llDhC,
        // the result layout, is visible.
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                if (mainEntry) {
                    if (llDhC.getVisibility() == View.VISIBLE) {
                        LogReporter.logInnerEvent(LogInnerType.BTN_SJJWWC_BACK);
                    } else {
                        LogReporter.logInnerEvent(LogInnerType.BTN_SJJW_BACK);
                    }
                } else {
                    if (llDhC.getVisibility() == View.VISIBLE) {
                        LogReporter.logInnerEvent(LogInnerType.BTN_WXJWWC_BACK);
                    } else {
                        LogReporter.logInnerEvent(LogInnerType.BTN_WXJW_BACK);
                    }
                }
                OutAppManager.moveToBackIfFromOutApp(PhoneCoolingActivity.this);
                finish();
            }
        });
        ivJwZdh = findViewById(R.id.iv_jw_zdh);
        flPhoneCoolA = findViewById(R.id.fl_phone_cool_a);
        tvTitle = findViewById(R.id.tv_title);
        tvCoolNum = findViewById(R.id.tv_cool_num);
        llCoolB = findViewById(R.id.ll_phone_cool_b);
        circleProgress = findViewById(R.id.circle_progress);
        ivJsJwA = findViewById(R.id.iv_js_jw_a);
        ivOneKeyJsD = findViewById(R.id.iv_one_key_js_d);
        ivOneKeyJsF = findViewById(R.id.iv_one_key_js_f);
        llDhC = findViewById(R.id.ll_dh_c);
        tvCoolNumFinish = findViewById(R.id.tv_cool_num_finish);
        llTemp = findViewById(R.id.ll_temp);
        llFinish = findViewById(R.id.ll_finish);
        adContainer = findViewById(R.id.ad_container);
        // Stores 2 while the page is working. Every completion point later overwrites it with 1:
        // the end of the full path, the start of the short path and onAdShown of the video ad.
        SpUtils.putInt2(PhoneCoolingActivity.this, "phone_cool_finish", 2);
        llAdLoadTip = findViewById(R.id.ll_ad_load_tip);
        tvTitleAdLoadTip = findViewById(R.id.tv_title_ad_load_tip);
        tvContentAdLoadTip = findViewById(R.id.tv_content_ad_load_tip);

        // Text for the ad loading tip; the ad callbacks below only hide the tip, and no code in
        // this class makes it visible.
        tvTitleAdLoadTip.setText("降温中");
        tvContentAdLoadTip.setText("正在手机降温，观看视频等待一下...");


        // When toolConfig or its cooling entry is null, neither animation path runs, mainEntry
        // keeps its default true, and only loadCoolAd is reached.
        ToolConfigNewBean toolConfig = AppConfig.toolConfig;
        if (toolConfig != null) {
            ToolConfigNewBean.ToolMobilePhoneCoolingBean coolingBean = toolConfig.TOOL_MOBILE_PHONE_COOLING;
            if (coolingBean != null) {
                long lastFinishTime = SpUtils.getLong(this, "phone_cool_finish_time", 0L);
                long delta = System.currentTimeMillis() - lastFinishTime;
                // The time setting is in seconds and is compared with milliseconds; for example,
                // time 600 means the full cooling runs again only 600000 ms after the last
                // recorded finish. A stored value of 0 means it has never finished, and a time of 0
                // means no interval, so the full cooling runs.
                if (delta >= coolingBean.time * 1000) {
                    // nextInt needs a positive bound, so max must exceed min. The value lands in
                    // min to max-1: min 40 and max 45 give 40 to 44. It is shown with a fixed ".0"
                    // as both the start and the finished temperature.
                    final int randomTemp = new Random().nextInt(coolingBean.max - coolingBean.min) + coolingBean.min;
                    tvCoolNum.setText(randomTemp + ".0");
                    tvCoolNumFinish.setText(randomTemp + ".0");
                    flPhoneCoolA.setVisibility(View.VISIBLE);
                    // At 300 ms the image is replaced by the zdh_sj_jw drawable and started; the
                    // cast requires that drawable to be an AnimationDrawable.
                    ivJwZdh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) return;
                            ivJwZdh.setImageResource(R.drawable.zdh_sj_jw);
                            coolAnimation = (AnimationDrawable) ivJwZdh.getDrawable();
                            coolAnimation.start();
                        }
                    }, 300);
                    // At 3200 ms the frame animation has played for about 2900 ms. This step stops
                    // it, shows llCoolB and records the finish time that the interval check
                    // compares against on the next visit.
                    llCoolB.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) return;
                            coolAnimation.stop();
                            ivJwZdh.clearAnimation();
                            flPhoneCoolA.setVisibility(View.GONE);
                            llCoolB.setVisibility(View.VISIBLE);
                            tvTitle.setText("已降温");
                            SpUtils.putInt2(PhoneCoolingActivity.this, "phone_cool_finish", 1);
                            SpUtils.putLong2(PhoneCoolingActivity.this, "phone_cool_finish_time", System.currentTimeMillis());
                            // Ticks every 10 ms for 1500 ms. At 1.5 per tick the ring reaches 100
                            // after about 67 ticks (67 x 1.5 = 100.5, clamped to 100), so it fills
                            // in roughly 670 ms and then stays at 100.
                            new CountDownTimer(1500, 10) {
                                @Override
                                public void onFinish() {
                                    // Both follow-up steps are scheduled from onFinish, so they
                                    // run 500 ms and 3000 ms after the timer ends. On this path
                                    // that is roughly 5200 ms and 7700 ms after initData (3200 +
                                    // 1500 + 500, and 3200 + 1500 + 3000).
                                    ivJsJwA.setVisibility(View.VISIBLE);
                                    ivOneKeyJsD.setVisibility(View.VISIBLE);
                                    Animation animation = AnimationUtils.loadAnimation(PhoneCoolingActivity.this, R.anim.anim_sf_alpha);
                                    ivOneKeyJsD.startAnimation(animation);
                                    ivJsJwA.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (destroyed) return;
                                            AnimatorSet animation = (AnimatorSet) AnimatorInflater.loadAnimator(PhoneCoolingActivity.this, R.animator.anim_fz);
                                            animation.setTarget(ivJsJwA);
                                            animation.start();
                                            // ivOneKeyJsF is revealed only when the anim_fz set
                                            // reports its end, and the 3000 ms step below hides
                                            // its parent llCoolB regardless.
                                            animation.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation, boolean isReverse) {
                                                    ivOneKeyJsF.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        }
                                    }, 500);
                                    ivOneKeyJsF.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (destroyed) return;
                                            UmengReporter.reportEvent(PhoneCoolingActivity.this, LogInnerType.PAGE_SJJWWC_LOAD);
                                            LogReporter.logInnerEvent(LogInnerType.PAGE_SJJWWC_LOAD);
                                            // Final step of the full path. It shows llTemp and
                                            // hides llFinish, the reverse of the short path, then
                                            // requests the native result ad.
                                            ivOneKeyJsD.clearAnimation();
                                            llCoolB.setVisibility(View.GONE);
                                            llDhC.setVisibility(View.VISIBLE);
                                            llTemp.setVisibility(View.VISIBLE);
                                            llFinish.setVisibility(View.GONE);
                                            loadResultAd();
                                        }
                                    }, 3 * 1000);
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // coolProgress is never reset, so progress keeps building
                                    // from its previous value and is clamped to 100.
                                    coolProgress = coolProgress + 1.5;
                                    if (coolProgress >= 100) {
                                        coolProgress = 100;
                                    }
                                    circleProgress.setProgress((float) coolProgress);
                                }
                            }.start();
                        }
                    }, 200 + 3000);
                } else {
                    // Short path, inside the interval. Clearing mainEntry makes the back events,
                    // the video ad and the result ad use their WXJW / TEMP_OK variants. This path
                    // writes no new finish time, so the interval keeps counting from the last
                    // recorded finish.
                    mainEntry = false;
                    UmengReporter.reportEvent(this, LogInnerType.PAGE_WXJW_LOAD);
                    LogReporter.logInnerEvent(LogInnerType.PAGE_WXJW_LOAD);
                    SpUtils.putInt2(PhoneCoolingActivity.this, "phone_cool_finish", 1);
                    // Fixed range of 30 to 34, since nextInt(5) yields 0 to 4; the configured min
                    // and max are not used here.
                    final int randomTemp = new Random().nextInt(5) + 30;
                    tvTitle.setText("刚刚优化完毕，当前手机温度");
                    tvCoolNum.setText(randomTemp + ".0");
                    llCoolB.setVisibility(View.VISIBLE);
                    // Same ring and reveal sequence as the full path but started at once, with no
                    // frame animation, so its result layout appears about 4500 ms after initData
                    // (1500 + 3000).
                    new CountDownTimer(1500, 10) {
                        @Override
                        public void onFinish() {
                            ivJsJwA.setVisibility(View.VISIBLE);
                            ivOneKeyJsD.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(PhoneCoolingActivity.this, R.anim.anim_sf_alpha);
                            ivOneKeyJsD.startAnimation(animation);
                            ivJsJwA.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) return;
                                    AnimatorSet animation = (AnimatorSet) AnimatorInflater.loadAnimator(PhoneCoolingActivity.this, R.animator.anim_fz);
                                    animation.setTarget(ivJsJwA);
                                    animation.start();
                                    animation.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                                            ivOneKeyJsF.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }, 500);
                            ivOneKeyJsF.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) return;
                                    UmengReporter.reportEvent(PhoneCoolingActivity.this, LogInnerType.PAGE_WXJWWC_LOAD);
                                    LogReporter.logInnerEvent(LogInnerType.PAGE_WXJWWC_LOAD);
                                    ivOneKeyJsD.clearAnimation();
                                    llCoolB.setVisibility(View.GONE);
                                    llDhC.setVisibility(View.VISIBLE);
                                    // The short path's result shows llFinish in place of llTemp.
                                    llTemp.setVisibility(View.GONE);
                                    llFinish.setVisibility(View.VISIBLE);
                                    loadResultAd();
                                }
                            }, 3 * 1000);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            coolProgress = coolProgress + 1.5;
                            if (coolProgress >= 100) {
                                coolProgress = 100;
                            }
                            circleProgress.setProgress((float) coolProgress);
                        }
                    }.start();
                }
            }
        }
        // Runs after the interval check above, so the video ad type follows mainEntry.
        loadCoolAd();
    }

    /**
     * Picks the video placement: OUT_RANDOM_TEMP1 for a random launch, otherwise MAIN_TEMP or
     * MAIN_TEMP_OK depending on mainEntry. A ready "cp_video" ad is shown at once. Otherwise one
     * is loaded and shown from onLoaded, while a failed load only hides the tip and lets the
     * animation carry on.
     */
    private void loadCoolAd() {
        LogAdType logAdType;
        if ("random".equals(adTypeShow)) {
            logAdType = LogAdType.OUT_RANDOM_TEMP1;
        } else if (mainEntry) {
            logAdType = LogAdType.MAIN_TEMP;
        } else {
            logAdType = LogAdType.MAIN_TEMP_OK;
        }
        if (AdManager.checkAdReady("cp_video")) {
            showVideoAd(logAdType);
        } else {
            AdManager.loadInterstitialVideo(PhoneCoolingActivity.this, logAdType, new InterstitialLoadCallback() {
                @Override
                public void onLoaded() {
                    llAdLoadTip.setVisibility(View.GONE);
                    showVideoAd(logAdType);
                }

                @Override
                public void onLoadFailed(s adError) {
                    llAdLoadTip.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same selection rule for the result ad (TEMP2, RESULT or OK_RESULT), checked against the
     * "xxl" key. A ready ad is shown directly; otherwise it is shown from the load listener.
     */
    private void loadResultAd() {
        LogAdType logAdType;
        if ("random".equals(adTypeShow)) {
            logAdType = LogAdType.OUT_RANDOM_TEMP2;
        } else if (mainEntry) {
            logAdType = LogAdType.MAIN_TEMP_RESULT;
        } else {
            logAdType = LogAdType.MAIN_TEMP_OK_RESULT;
        }
        if (AdManager.checkAdReady("xxl")) {
            showResultAd(logAdType);
        } else {
            AdManager.loadNativeAd(PhoneCoolingActivity.this, logAdType, new BasicAdListener() {
                // The feed ad is shown from onLoaded of the load listener. onError only hides the
                // tip.
                @Override
                public void onLoaded() {
                    llAdLoadTip.setVisibility(View.GONE);
                    showResultAd(logAdType);
                }

                @Override
                public void onError(s adError) {
                    llAdLoadTip.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Only onAdShown acts; clicks and closing are ignored, so closing the ad returns to whatever
     * layout onAdShown left.
     */
    private void showVideoAd(final LogAdType logAdType) {
        AdManager.showInterstitialVideo(PhoneCoolingActivity.this, logAdType, new InterstitialCallback() {
            @Override
            public void onAdShown(c_2 atAdInfo) {
                // Setting destroyed stops the remaining animation steps. This callback then jumps
                // straight to the finished layout of the visit's path and loads the result ad in
                // their place.
                destroyed = true;
                llAdLoadTip.setVisibility(View.GONE);
                UmengReporter.reportEvent(PhoneCoolingActivity.this, mainEntry ? LogInnerType.PAGE_SJJWWC_LOAD : LogInnerType.PAGE_WXJWWC_LOAD);
                LogReporter.logInnerEvent(mainEntry ? LogInnerType.PAGE_SJJWWC_LOAD : LogInnerType.PAGE_WXJWWC_LOAD);
                ivOneKeyJsD.clearAnimation();
                llCoolB.setVisibility(View.GONE);
                llDhC.setVisibility(View.VISIBLE);
                llTemp.setVisibility(mainEntry ? View.VISIBLE : View.GONE);
                llFinish.setVisibility(mainEntry ? View.GONE : View.VISIBLE);
                // This records a new finish time even when mainEntry is false, so a shown video
                // restarts the interval on either path, unlike the short animation path.
                SpUtils.putInt2(PhoneCoolingActivity.this, "phone_cool_finish", 1);
                SpUtils.putLong2(PhoneCoolingActivity.this, "phone_cool_finish_time", System.currentTimeMillis());
                loadResultAd();
            }

            @Override
            public void onAdClicked(c_2 atAdInfo) {

            }

            @Override
            public void onAdClosed(c_2 atAdInfo) {

            }
        });
    }

    /**
     * Renders the native ad into adContainer; only a click hides the loading tip, and show and
     * close do nothing.
     */
    private void showResultAd(final LogAdType logAdType) {
        AdManager.showNativeAd(PhoneCoolingActivity.this, adContainer, logAdType, new AdInfoListener() {
            @Override
            public void onShow(c_2 atAdInfo) {

            }

            @Override
            public void onClick(c_2 atAdInfo) {
                llAdLoadTip.setVisibility(View.GONE);
            }

            @Override
            public void onClose(c_2 atAdInfo) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
    }

    @Override
    public void onDestroy() {
        // Runnables still queued on the views see the flag and return before touching views or
        // coolAnimation.
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true after logging and finishing, mirroring the title
        // bar's listener; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainEntry) {
                if (llDhC.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_SJJWWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_SJJW_BACK);
                }
            } else {
                if (llDhC.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_WXJWWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_WXJW_BACK);
                }
            }
            OutAppManager.moveToBackIfFromOutApp(PhoneCoolingActivity.this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
