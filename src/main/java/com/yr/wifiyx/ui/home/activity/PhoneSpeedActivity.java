/*
 * Runs the phone acceleration screen in one of two ways. It either plays a long chain of view
 * animations and count-up timers that ends on a result card, or it jumps to a short "already
 * fastest" card when the last recorded finish falls inside a configured protection window.
 * initData binds the views and reads the ad type; initListener picks the path, chains the steps
 * through postDelayed and CountDownTimer callbacks, then requests an interstitial video. Every
 * delayed step checks the shared destroyed flag, which onDestroy and the video close both set.
 * Either path ends by showing resultLayoutC and loading a native ad into adContainer.
 */
package com.yr.wifiyx.ui.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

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
import app.util.NumberFormatUtils;
import app.util.SpUtils;

import c.c.d.b.c_2;
import c.c.d.b.s;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.widget.circleimage.CircleImageView;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;

/**
 * 手机加速--》过程页
 */

public class PhoneSpeedActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;

    /**
     * Views of the full acceleration animation. The whole frame is hidden on the short path, and
     * it is hidden again when the second count finishes.
     */
    private FrameLayout animationFrame;
    private ImageView bgViewA;
    private ImageView bgViewB;
    private ImageView phoneSpeedViewA;
    private ImageView phoneSpeedViewB;
    private ImageView phoneSpeedViewC;
    private CircleImageView circleViewA;
    private CircleImageView circleViewB;
    private CircleImageView circleViewC;
    private CircleImageView circleViewD;
    private CircleImageView circleViewE;
    private CircleImageView circleViewF;
    private LinearLayout scanningLayout;

    /**
     * Counter and decorative views animated during and after the first count. speedNumText shows
     * currentSpeedA during the first count and currentSpeedB during the second.
     */
    private ImageView phoneSpeedViewD;
    private ImageView phoneSpeedViewE;
    private TextView speedNumText;
    private CircleImageView circleBackground;
    private ImageView phoneSpeedViewG;
    private ImageView xyViewA;
    private ImageView xyViewB;

    /**
     * titleJsText is rewritten only on the short path, where speedNumLayout is also hidden.
     * resultLayoutB is the intermediate card: phoneSpeedViewH runs the anim_fz animator there,
     * oneKeyViewF appears when it ends, and secondSpeedNumText shows the third count.
     */
    private TextView speedIngText;
    private TextView titleJsText;
    private RelativeLayout speedNumLayout;
    private LinearLayout resultLayoutB;
    private ImageView oneKeyViewD;
    private ImageView phoneSpeedViewH;
    private ImageView oneKeyViewF;
    private TextView secondSpeedNumText;

    /**
     * resultLayoutC is the final card and adContainer holds its native ad. adLoadTipLayout is
     * hidden when an ad loads, fails, is shown, or when the video closes.
     */
    private LinearLayout resultLayoutC;
    private FrameLayout adContainer;
    private LinearLayout adLoadTipLayout;
    private TextView adLoadTitleText;
    private TextView adLoadContentText;

    /**
     * Read from the "ad_type_show" extra. Only the value "random" changes behaviour: it selects
     * the OUT_RANDOM ad types and the P_PHONE_RANDOM log event.
     */
    private String adType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_speed;
    }

    /**
     * Left empty on purpose; every view is bound in initData instead.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // This is null when the extra is absent. Every check uses "random".equals(adType), so a
        // null value simply takes the non-random branches.
        adType = getIntent().getStringExtra("ad_type_show");
        backButton = findViewById(R.id.iv_back);
        // The back button sends its clicks through the debounced wrapper into this activity's
        // onClick.
        backButton.setOnClickListener(new DebouncedClickListener(this));
        titleText = findViewById(R.id.tv_title);
        titleText.setText("手机加速");
        animationFrame = findViewById(R.id.fl_dh_a);
        bgViewA = findViewById(R.id.iv_bg_a);
        bgViewB = findViewById(R.id.iv_bg_b);
        phoneSpeedViewA = findViewById(R.id.iv_phone_speed_a);
        phoneSpeedViewB = findViewById(R.id.iv_phone_speed_b);
        phoneSpeedViewC = findViewById(R.id.iv_phone_speed_c);
        circleViewA = findViewById(R.id.cv_a);
        circleViewB = findViewById(R.id.cv_b);
        circleViewC = findViewById(R.id.cv_c);
        circleViewD = findViewById(R.id.cv_d);
        circleViewE = findViewById(R.id.cv_e);
        circleViewF = findViewById(R.id.cv_f);
        scanningLayout = findViewById(R.id.ll_js_ing);

        phoneSpeedViewD = findViewById(R.id.iv_phone_speed_d);
        phoneSpeedViewE = findViewById(R.id.iv_phone_speed_e);
        speedNumText = findViewById(R.id.tv_speed_num);
        circleBackground = findViewById(R.id.cv_yuan_bg);
        phoneSpeedViewG = findViewById(R.id.iv_phone_speed_g);
        xyViewA = findViewById(R.id.iv_xy_a);
        xyViewB = findViewById(R.id.iv_xy_b);
        speedIngText = findViewById(R.id.tv_speed_ing);
        titleJsText = findViewById(R.id.tv_title_js);
        speedNumLayout = findViewById(R.id.rl_js_num);
        resultLayoutB = findViewById(R.id.ll_dh_b);
        oneKeyViewD = findViewById(R.id.iv_one_key_js_d);
        phoneSpeedViewH = findViewById(R.id.iv_phone_speed_h);
        oneKeyViewF = findViewById(R.id.iv_one_key_js_f);
        secondSpeedNumText = findViewById(R.id.tv_speed_num_second);

        resultLayoutC = findViewById(R.id.ll_dh_c);
        adContainer = findViewById(R.id.ad_container);
        adLoadTipLayout = findViewById(R.id.ll_ad_load_tip);
        adLoadTitleText = findViewById(R.id.tv_title_ad_load_tip);
        adLoadContentText = findViewById(R.id.tv_content_ad_load_tip);
        adLoadTitleText.setText("加速中");
        adLoadContentText.setText("正在手机加速，观看视频等待一下...");
        // Writes 2 when the screen opens. Only the finish paths overwrite it with 1, so the value
        // stays 2 if the user leaves before any finish.
        SpUtils.putInt2(PhoneSpeedActivity.this, "phone_speed_finish", 2);
    }

    /**
     * Target value that every counter climbs to and is clamped at; it comes from the "ram" int
     * extra.
     */
    private double ramSize;
    /**
     * Per-tick increment for the first count. speedStepB is twice as large and is used by the
     * second and third counts.
     */
    private double speedStepA;
    /**
     * Each counter starts at the field default of 0.0 and is never reset, so each climbs from zero
     * only once per activity.
     */
    private double currentSpeedA;
    private double speedStepB;
    private double currentSpeedB;
    private double currentSpeed;
    /**
     * Set by onDestroy and by the video close. Every posted runnable, and the second count's
     * onFinish, returns early once it is true.
     */
    private boolean destroyed = false;
    /**
     * True for the full animation path and false for the protection-window path. It selects the ad
     * types and the back-event names.
     */
    private boolean mainPhase = true;
    /**
     * Holds the most recent count. Each count is created inside the previous one's finish, so at
     * most one runs at a time and onDestroy cancels that one.
     */
    private CountDownTimer countTimer;

    @Override
    public void initListener() {
        try {
            // getIntExtra returns 0 when the extra is missing. In that case both steps are 0 and
            // every counter stays at 0.0.
            ramSize = getIntent().getIntExtra("ram", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Worked example with ram = 8: stepA is 0.1, so 50 ms ticks reach 8.0 after 80 ticks
        // (about 4 s) and stay clamped for the rest of the 5 s count. stepB is 0.2, which reaches
        // 8.0 after 40 ticks (about 2 s) of a 3.7 s count.
        speedStepA = ramSize / 80f;
        speedStepB = ramSize / 40f;


        // Defaults to 0 when no finish has been stored. The gap from 0 to the current time is then
        // far larger than any configured window, so the full path runs.
        long lastSpeedFinishTime = SpUtils.getLong(PhoneSpeedActivity.this, "phone_speed_finish_time", 0L);
        // The config time is in seconds and the stored finish time is in milliseconds, so the
        // window is time * 1000. With time = 60 and a finish 30 s ago, the gap is 30000 <
        // 60000 and the short "already fastest" path is taken. Without the config, or with a
        // time of 0, there is no window and the full run is shown.
        if (AppConfig.toolConfig != null && AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION != null
                && System.currentTimeMillis() - lastSpeedFinishTime < (AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.time * 1000)) {
            //加速保护时间内
            mainPhase = false;
            // Short path: log the "already fastest" page, hide the counter and the animation
            // frame, and show card B at once.
            UmengReporter.reportEvent(PhoneSpeedActivity.this, LogInnerType.PAGE_WXJS_LOAD);
            LogReporter.logInnerEvent(LogInnerType.PAGE_WXJS_LOAD);
            titleJsText.setText("手机速度已达最佳");
            speedNumLayout.setVisibility(View.GONE);
            animationFrame.setVisibility(View.GONE);
            resultLayoutB.setVisibility(View.VISIBLE);
            // Counts as finished immediately, but the finish time is not refreshed, so the window
            // still runs from the earlier full finish.
            SpUtils.putInt2(PhoneSpeedActivity.this, "phone_speed_finish", 1);
            // The same card-B animations that the full path plays once its second count ends.
            Animation animSf = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_sf_alpha);
            oneKeyViewD.startAnimation(animSf);
            AnimatorSet objectAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(PhoneSpeedActivity.this, R.animator.anim_fz);
            objectAnimator.setTarget(phoneSpeedViewH);
            objectAnimator.start();
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    oneKeyViewF.setVisibility(View.VISIBLE);
                }
            });
            // Card B stays up for 3000 ms before it is swapped for the final card. The destroyed
            // check stops the swap if the activity has gone or the video close already showed card
            // C.
            resultLayoutB.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    UmengReporter.reportEvent(PhoneSpeedActivity.this, LogInnerType.PAGE_WXJSWC_LOAD);
                    LogReporter.logInnerEvent(LogInnerType.PAGE_WXJSWC_LOAD);
                    oneKeyViewD.clearAnimation();
                    resultLayoutB.setVisibility(View.GONE);
                    resultLayoutC.setVisibility(View.VISIBLE);
                    // With mainPhase false this requests MAIN_PHONE_OK_RESULT, or
                    // OUT_RANDOM_MEMORY2 for the random type.
                    loadResultAd();
                }
            }, 3000);
        } else {
            // Full path: nine view animations start together. The three phone images use a linear
            // interpolator and the six circles use FastOutSlowInInterpolator.
            animationFrame.setVisibility(View.VISIBLE);
            Animation animationA = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_a);
            // Fill-after with fill enabled keeps each view at its end transform once its animation
            // stops; the same pair is used throughout.
            animationA.setFillAfter(true);
            animationA.setFillEnabled(true);
            animationA.setInterpolator(new LinearInterpolator());
            phoneSpeedViewA.startAnimation(animationA);
            Animation animationB = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_b);
            animationB.setFillAfter(true);
            animationB.setFillEnabled(true);
            animationB.setInterpolator(new LinearInterpolator());
            phoneSpeedViewB.startAnimation(animationB);
            Animation animationC = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_c);
            animationC.setFillAfter(true);
            animationC.setFillEnabled(true);
            animationC.setInterpolator(new LinearInterpolator());
            phoneSpeedViewC.startAnimation(animationC);
            Animation animationD = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_d);
            animationD.setFillAfter(true);
            animationD.setFillEnabled(true);
            animationD.setInterpolator(new FastOutSlowInInterpolator());
            circleViewA.startAnimation(animationD);
            Animation animationE = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_e);
            animationE.setFillAfter(true);
            animationE.setFillEnabled(true);
            animationE.setInterpolator(new FastOutSlowInInterpolator());
            circleViewB.startAnimation(animationE);
            Animation animationF = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_f);
            animationF.setFillAfter(true);
            animationF.setFillEnabled(true);
            animationF.setInterpolator(new FastOutSlowInInterpolator());
            circleViewC.startAnimation(animationF);
            Animation animationG = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_g);
            animationG.setFillAfter(true);
            animationG.setFillEnabled(true);
            animationG.setInterpolator(new FastOutSlowInInterpolator());
            circleViewD.startAnimation(animationG);
            Animation animationH = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_h);
            animationH.setFillAfter(true);
            animationH.setFillEnabled(true);
            animationH.setInterpolator(new FastOutSlowInInterpolator());
            circleViewE.startAnimation(animationH);
            Animation animationI = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_i);
            animationI.setFillAfter(true);
            animationI.setFillEnabled(true);
            animationI.setInterpolator(new FastOutSlowInInterpolator());
            circleViewF.startAnimation(animationI);

            // Only animationC has a listener. Its end starts the whole later sequence, so changing
            // anim_py_phone_speed_c's duration shifts every step after it.
            animationC.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (destroyed) {
                        return;
                    }
                    // After 100 ms the scanning stage starts. The runnables below are timed from
                    // that moment: 300 ms for the first count, 1500 ms for the circle background,
                    // and 3000 ms for the G and B layers.
                    scanningLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) {
                                return;
                            }
                            // phoneSpeedViewC gets an alpha animation while phoneSpeedViewD is
                            // made visible and animated. The scanning layout reuses D's alpha
                            // resource.
                            Animation phoneSpeedAnimationA = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_alpha_phone_speed_a);
                            phoneSpeedAnimationA.setFillEnabled(true);
                            phoneSpeedAnimationA.setFillAfter(true);
                            phoneSpeedViewC.startAnimation(phoneSpeedAnimationA);
                            phoneSpeedViewD.setVisibility(View.VISIBLE);
                            Animation phoneSpeedAnimationB = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_alpha_phone_speed_b);
                            phoneSpeedViewD.startAnimation(phoneSpeedAnimationB);
                            scanningLayout.setVisibility(View.VISIBLE);
                            Animation scanningAnimation = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_alpha_phone_speed_b);
                            scanningLayout.startAnimation(scanningAnimation);


                            // 300 ms into the scanning stage, the first count starts and D's
                            // animation is replaced.
                            phoneSpeedViewD.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    // First count: 5000 ms at 50 ms ticks, about 100 ticks. Each
                                    // tick adds speedStepA to currentSpeedA.
                                    countTimer = new CountDownTimer(5000, 50) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            currentSpeedA += speedStepA;
                                            // Clamps at ramSize so the display never shows more
                                            // than the extra passed in.
                                            if (currentSpeedA >= ramSize) {
                                                currentSpeedA = ramSize;
                                            }
                                            speedNumText.setText(NumberFormatUtils.formatOneDecimal(currentSpeedA));
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The display is reset to "0.0" whatever value was
                                            // reached. After 1000 ms the background animation and
                                            // the second count start together.
                                            speedNumText.setText("0.0");
                                            speedNumText.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (destroyed) {
                                                        return;
                                                    }
                                                    Animation bgAnimation = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_sf_alpha_phone_speed);
                                                    bgAnimation.setFillAfter(true);
                                                    bgAnimation.setFillEnabled(true);
                                                    circleBackground.startAnimation(bgAnimation);

                                                    // 2000 ms into the second count, phoneSpeedViewG and
                                                    // phoneSpeedViewD get the m animation and
                                                    // phoneSpeedViewA gets the n animation.
                                                    speedNumText.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (destroyed) {
                                                                return;
                                                            }
                                                            Animation bgAnimationB = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_m);
                                                            bgAnimationB.setFillAfter(true);
                                                            bgAnimationB.setFillEnabled(true);
                                                            phoneSpeedViewG.startAnimation(bgAnimationB);
                                                            Animation phoneSpeedViewAnimationB = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_n);
                                                            phoneSpeedViewAnimationB.setFillAfter(true);
                                                            phoneSpeedViewAnimationB.setFillEnabled(true);
                                                            phoneSpeedViewA.startAnimation(phoneSpeedViewAnimationB);
                                                            Animation phoneSpeedViewAnimationC = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_m);
                                                            phoneSpeedViewAnimationC.setFillAfter(true);
                                                            phoneSpeedViewAnimationC.setFillEnabled(true);
                                                            phoneSpeedViewD.startAnimation(phoneSpeedViewAnimationC);
                                                        }
                                                    }, 2000);

                                                    // Second count: 3700 ms at 50 ms ticks on the same
                                                    // speedNumText. currentSpeedB starts from 0 on its
                                                    // own, so the display climbs again from zero at
                                                    // twice the first rate.
                                                    countTimer = new CountDownTimer(3700, 50) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            currentSpeedB += speedStepB;
                                                            if (currentSpeedB >= ramSize) {
                                                                currentSpeedB = ramSize;
                                                            }
                                                            speedNumText.setText(NumberFormatUtils.formatOneDecimal(currentSpeedB));
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            if (destroyed) {
                                                                return;
                                                            }
                                                            // Clears the xy and D animations before the frame is
                                                            // hidden, then switches to card B.
                                                            xyViewA.clearAnimation();
                                                            xyViewB.clearAnimation();
                                                            phoneSpeedViewD.clearAnimation();
                                                            animationFrame.setVisibility(View.GONE);
                                                            resultLayoutB.setVisibility(View.VISIBLE);
                                                            // Only this full path and the video close store the finish time. That
                                                            // time is what starts the protection window checked
                                                            // in initListener on later visits.
                                                            SpUtils.putInt2(PhoneSpeedActivity.this, "phone_speed_finish", 1);
                                                            // The stored time is in milliseconds, which matches
                                                            // the time * 1000 comparison in initListener.
                                                            SpUtils.putLong2(PhoneSpeedActivity.this, "phone_speed_finish_time", System.currentTimeMillis());
                                                            Animation animSf = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_sf_alpha);
                                                            oneKeyViewD.startAnimation(animSf);
                                                            // Card-B entrance, the same as on the short path:
                                                            // oneKeyViewD gets anim_sf_alpha, and oneKeyViewF
                                                            // appears when the phoneSpeedViewH animator ends.
                                                            AnimatorSet objectAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(PhoneSpeedActivity.this, R.animator.anim_fz);
                                                            objectAnimator.setTarget(phoneSpeedViewH);
                                                            objectAnimator.start();
                                                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation, boolean isReverse) {
                                                                    oneKeyViewF.setVisibility(View.VISIBLE);
                                                                }
                                                            });

                                                            // Third count: another 3700 ms run at speedStepB,
                                                            // this time on secondSpeedNumText while card B is
                                                            // visible.
                                                            countTimer = new CountDownTimer(3700, 50) {
                                                                @Override
                                                                public void onTick(long millisUntilFinished) {
                                                                    currentSpeed += speedStepB;
                                                                    if (currentSpeed >= ramSize) {
                                                                        currentSpeed = ramSize;
                                                                    }
                                                                    secondSpeedNumText.setText(NumberFormatUtils.formatOneDecimal(currentSpeed));
                                                                }

                                                                @Override
                                                                public void onFinish() {
                                                                    // 3000 ms after the third count, card B is swapped
                                                                    // for card C, so card B shows for about 6.7 s in
                                                                    // total.
                                                                    resultLayoutC.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (destroyed) {
                                                                                return;
                                                                            }
                                                                            UmengReporter.reportEvent(PhoneSpeedActivity.this, LogInnerType.PAGE_SJJSWC_LOAD);
                                                                            LogReporter.logInnerEvent(LogInnerType.PAGE_SJJSWC_LOAD);
                                                                            oneKeyViewD.clearAnimation();
                                                                            resultLayoutB.setVisibility(View.GONE);
                                                                            resultLayoutC.setVisibility(View.VISIBLE);
                                                                            // With mainPhase true this requests
                                                                            // MAIN_PHONE_RESULT, or OUT_RANDOM_MEMORY2 for the
                                                                            // random type.
                                                                            loadResultAd();
                                                                        }
                                                                    }, 3000);
                                                                }
                                                            }.start();
                                                        }
                                                    }.start();
                                                }
                                            }, 1000);
                                        }
                                    }.start();

                                    // Started alongside the first count. It replaces the alpha
                                    // animation given to phoneSpeedViewD 300 ms earlier.
                                    Animation phoneSpeedViewAnimationD = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_j);
                                    phoneSpeedViewD.startAnimation(phoneSpeedViewAnimationD);
                                }
                            }, 300);

                            // 1500 ms into the scanning stage, the circle background,
                            // phoneSpeedViewE and bgViewA get their entrance animations.
                            circleBackground.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    circleBackground.setVisibility(View.VISIBLE);
                                    Animation bgAnimationA = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_sf_alpha_phone_speed);
                                    bgAnimationA.setFillAfter(true);
                                    bgAnimationA.setFillEnabled(true);
                                    circleBackground.startAnimation(bgAnimationA);

                                    Animation bgAnimationB = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_alpha_phone_speed_d);
                                    bgAnimationB.setFillAfter(true);
                                    bgAnimationB.setFillEnabled(true);
                                    phoneSpeedViewE.startAnimation(bgAnimationB);

                                    bgViewA.setVisibility(View.VISIBLE);
                                    Animation bgAnimationC = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_alpha_phone_speed_c);
                                    bgAnimationC.setFillAfter(true);
                                    bgAnimationC.setFillEnabled(true);
                                    bgViewA.startAnimation(bgAnimationC);
                                }
                            }, 1500);

                            // 3000 ms into the scanning stage, G, bgViewB and the in-progress text
                            // appear. xyViewA follows 1000 ms later (4000 ms in total) and xyViewB
                            // 2500 ms after that (6500 ms).
                            phoneSpeedViewG.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    phoneSpeedViewG.setVisibility(View.VISIBLE);
                                    bgViewB.setVisibility(View.VISIBLE);
                                    speedIngText.setVisibility(View.VISIBLE);
                                    Animation bgAnimationE = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_alpha_phone_speed_c);
                                    bgAnimationE.setFillAfter(true);
                                    bgAnimationE.setFillEnabled(true);
                                    bgViewB.startAnimation(bgAnimationE);

                                    xyViewA.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (destroyed) {
                                                return;
                                            }
                                            xyViewA.setVisibility(View.VISIBLE);
                                            Animation xyAnimationA = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_k);
                                            xyAnimationA.setInterpolator(new LinearInterpolator());
                                            xyViewA.startAnimation(xyAnimationA);
                                            xyViewB.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (destroyed) {
                                                        return;
                                                    }
                                                    xyViewB.setVisibility(View.VISIBLE);
                                                    Animation xyAnimationB = AnimationUtils.loadAnimation(PhoneSpeedActivity.this, R.anim.anim_py_phone_speed_l);
                                                    xyAnimationB.setInterpolator(new LinearInterpolator());
                                                    xyViewB.startAnimation(xyAnimationB);
                                                }
                                            }, 2500);
                                        }
                                    }, 1000);
                                }
                            }, 3000);
                        }
                    }, 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Runs after the protection-window check above, so the ad type follows mainPhase.
        loadMainAd();
        // Sent on both paths. The event below depends only on whether the ad type is "random".
        UmengReporter.reportEvent(PhoneSpeedActivity.this, LogInnerType.PAGE_SJJS_LOAD);
        if ("random".equals(adType)) {
            LogReporter.logInnerEvent(LogInnerType.P_PHONE_RANDOM);
        } else {
            LogReporter.logInnerEvent(LogInnerType.PAGE_SJJS_LOAD);
        }
    }


    /**
     * Picks an interstitial ad type and shows the video: at once if one is ready under "cp_video",
     * otherwise after it loads. Random gives OUT_RANDOM_MEMORY1; otherwise mainPhase true gives
     * MAIN_PHONE and false gives MAIN_PHONE_OK.
     */
    private void loadMainAd() {
        LogAdType finalType;
        if ("random".equals(adType)) {
            finalType = LogAdType.OUT_RANDOM_MEMORY1;
        } else {
            if (mainPhase) {
                finalType = LogAdType.MAIN_PHONE;
            } else {
                finalType = LogAdType.MAIN_PHONE_OK;
            }
        }
        if (AdManager.checkAdReady("cp_video")) {
            showVideoAd(finalType);
        } else {
            AdManager.loadInterstitialVideo(this, finalType, new InterstitialLoadCallback() {
                @Override
                public void onLoadFailed(s adError) {
                    // On failure only the tip is hidden, and nothing is retried. The animation
                    // chain does not wait on the ad, so the screen still reaches the result card.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showVideoAd(finalType);
                }
            });
        }
    }

    /**
     * Same pattern as loadMainAd for the native result ad, keyed by "xxl". Random gives
     * OUT_RANDOM_MEMORY2; otherwise mainPhase picks MAIN_PHONE_RESULT or MAIN_PHONE_OK_RESULT.
     */
    private void loadResultAd() {
        LogAdType finalType;
        if ("random".equals(adType)) {
            finalType = LogAdType.OUT_RANDOM_MEMORY2;
        } else {
            if (mainPhase) {
                finalType = LogAdType.MAIN_PHONE_RESULT;
            } else {
                finalType = LogAdType.MAIN_PHONE_OK_RESULT;
            }
        }
        if (AdManager.checkAdReady("xxl")) {
            showResultAd(finalType);
        } else {
            AdManager.loadNativeAd(this, finalType, new BasicAdListener() {
                @Override
                public void onError(s adError) {
                    // As with the video, a failed load only hides the tip, and card C stays up
                    // with an empty adContainer.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showResultAd(finalType);
                }
            });
        }
    }

    /**
     * Shows the interstitial video. Closing it ends the animation sequence and jumps straight to
     * the result card, unless the card is already showing.
     */
    private void showVideoAd(LogAdType logAdType) {
        // The shown and clicked callbacks do nothing; only the close changes the screen.
        AdManager.showInterstitialVideo(this, logAdType, new InterstitialCallback() {
            @Override
            public void onAdShown(c_2 adInfo) {

            }

            @Override
            public void onAdClicked(c_2 adInfo) {

            }

            @Override
            public void onAdClosed(c_2 adInfo) {
                // If the chain already reached card C, the close changes nothing. This keeps the
                // result ad from being requested a second time.
                if (resultLayoutC.getVisibility() == View.VISIBLE) {
                    return;
                }
                //停止后续加速动画
                destroyed = true;
                adLoadTipLayout.setVisibility(View.GONE);
                // Logs the same finish event as the full path's final step, whichever path is
                // running.
                UmengReporter.reportEvent(PhoneSpeedActivity.this, LogInnerType.PAGE_SJJSWC_LOAD);
                LogReporter.logInnerEvent(LogInnerType.PAGE_SJJSWC_LOAD);
                oneKeyViewD.clearAnimation();
                resultLayoutB.setVisibility(View.GONE);
                resultLayoutC.setVisibility(View.VISIBLE);
                // Records the finish and its time just as the full path does, so the protection
                // window also starts from a video close.
                SpUtils.putInt2(PhoneSpeedActivity.this, "phone_speed_finish", 1);
                SpUtils.putLong2(PhoneSpeedActivity.this, "phone_speed_finish_time", System.currentTimeMillis());
                loadResultAd();
            }
        });
    }

    /**
     * Places the native ad in adContainer. Only onShow hides the loading tip; click and close are
     * ignored.
     */
    private void showResultAd(LogAdType logAdType) {
        AdManager.showNativeAd(this, adContainer, logAdType, new AdInfoListener() {
            @Override
            public void onClick(c_2 adInfo) {

            }

            @Override
            public void onShow(c_2 adInfo) {
                adLoadTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClose(c_2 adInfo) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar mode is applied after the base class has finished its own creation.
        setStatusBarLightMode();
    }

    @Override
    public void onClick(View v) {
        // The event name follows two things: mainPhase picks the SJJS or WXJS family, and card C's
        // visibility picks the finished (WC) or in-progress variant.
        if (v.getId() == R.id.iv_back) {
            if (mainPhase) {
                if (resultLayoutC.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_SJJSWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_SJJS_BACK);
                }
            } else if (resultLayoutC.getVisibility() == View.VISIBLE) {
                LogReporter.logInnerEvent(LogInnerType.BTN_WXJSWC_BACK);
            } else {
                LogReporter.logInnerEvent(LogInnerType.BTN_WXJS_BACK);
            }
            // Called before finish so that a screen opened from outside the app can move to the
            // back first.
            OutAppManager.moveToBackIfFromOutApp(PhoneSpeedActivity.this);
            finish();
        }
    }

    /**
     * Runs on every exit, including back presses and finish from either path.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy so that callbacks already posted on views see it
        // and stop; the count still running is cancelled.
        destroyed = true;
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same four-way event choice and exit steps as the back button. It
        // returns true so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainPhase) {
                if (resultLayoutC.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_SJJSWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_SJJS_BACK);
                }
            } else if (resultLayoutC.getVisibility() == View.VISIBLE) {
                LogReporter.logInnerEvent(LogInnerType.BTN_WXJSWC_BACK);
            } else {
                LogReporter.logInnerEvent(LogInnerType.BTN_WXJS_BACK);
            }
            OutAppManager.moveToBackIfFromOutApp(PhoneSpeedActivity.this);
            finish();
            return true;
        }
        // Every other key is left to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
