/*
 * Runs a timed cleaning screen in three phases: a scan counts a trash figure up while showing
 * random installed package names, a clear phase counts it back down while a fan image spins, and a
 * finish layout then shows a native result ad. If the configured interval since the last full run
 * has not passed, or the stored view state is 5, the animation is skipped and the finish layout
 * appears at once, with mainFlow false. Both paths also request an interstitial video. If that
 * video is shown it sets destroyed, which halts every pending tick and delayed step, and jumps to
 * the finish layout. initData must run before initListener, because initListener uses the views
 * and adType that initData sets.
 */
package com.yr.wifiyx.ui.home.activity;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.d.b.c_2;
import c.c.d.b.s;

import app.config.AppConfig;
import app.exit.OutAppManager;
import app.init.logreport.UmengReporter;
import app.util.AppInfoUtils;
import app.util.SpUtils;
import app.log.report.LogReporter;
import ad.manager.AdInfoListener;
import ad.manager.AdManager;
import ad.manager.BasicAdListener;
import ad.manager.InterstitialCallback;
import ad.manager.InterstitialLoadCallback;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.widget.lineprogress.LineProgress;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CCleanerActivity extends BaseActivity {

    private CommonTitleBar titleBar;

    private FrameLayout scanLayout;
    private ImageView scanBgImage;
    private TextView trashText;
    private TextView appNameText;
    private TextView tipText;
    private TextView sizeText;
    private TextView titleTrashText;
    private LineProgress progressLine;
    private FrameLayout clearLayout;
    private ImageView fanImage;
    private TextView trashClearText;
    private RelativeLayout clearFinishLayout;
    private FrameLayout adContainer;

    /**
     * Target figure for the counters: a random value from 600 to 799, replaced by trashCount when
     * that is nonzero.
     */
    private int trashTotal;
    private CountDownTimer progressTimer;
    /**
     * Scan progress in percent, raised by a fixed step on each 100 ms tick and clamped at 100.
     */
    private double progress;
    /**
     * The shown figure. It counts up toward trashTotal during the scan, then down to 0 during the
     * clear phase, which starts from whatever value the scan reached.
     */
    private int displayCount;
    // 启动垃圾清理传过来的垃圾大小条数
    private int trashCount;
    private CountDownTimer finishTimer;

    private LinearLayout adLoadTipLayout;
    private TextView adLoadTitleText;
    private TextView adLoadContentText;

    private String adType;

    /**
     * Checked first in every timer callback and delayed Runnable. It is set by onDestroy and when
     * the interstitial is shown, so the chain stops touching views once either happens.
     */
    private boolean destroyed = false;
    /**
     * True for the animated path and false for the shortcut. It chooses between the LJQL and WXQL
     * back events, and between the MAIN_CLEAN and MAIN_CLEAN_OK placements when adType matches
     * none of the named sources.
     */
    private boolean mainFlow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ccleaner;
    }

    @Override
    public void initListener() {
        // A missing extra yields 0, which keeps the random total chosen below.
        try {
            trashCount = getIntent().getIntExtra("trash", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored view state of 5 forces the shortcut path whatever the elapsed time.
        int viewState = SpUtils.getInt(this, "c_cleaner_view_state", 0);
        // TOOL_GARBAGE_CLEAN_TIME.time is in seconds and is scaled to milliseconds. For example,
        // time 300 with the last full run 200000 ms ago gives 200000 < 300000, so the shortcut
        // path runs.
        long garbageTime = SpUtils.getLong(this, "c_cleaner_finish_time",0);
        // A missing config or a time of 0 counts as the interval having passed.
        if ((AppConfig.toolConfig == null || AppConfig.toolConfig.TOOL_GARBAGE_CLEAN_TIME == null
                || System.currentTimeMillis() - garbageTime >= AppConfig.toolConfig.TOOL_GARBAGE_CLEAN_TIME.time * 1000)
                && viewState != 5){
            scanLayout.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(CCleanerActivity.this, R.anim.anim_sf_line);
            scanBgImage.startAnimation(animation);

            Random totalRandom = new Random();
            // Scan length is 5 to 9 seconds; each timer below runs 3 s longer than this.
            int scanSeconds = totalRandom.nextInt(5) + 5;

            totalRandom = new Random();
            trashTotal = totalRandom.nextInt(200) + 600;
            if (trashCount != 0){
                trashTotal = trashCount;
            }

            List<PackageInfo> packageInfos = AppInfoUtils.getInstance().getInstalledPackages(this);
            for (int i = 0; i < packageInfos.size(); i++){
                packageNames.add(packageInfos.get(i).packageName);
            }
            int max = packageNames.size();

            // Progress step per 100 ms tick, sized to reach 100 in scanSeconds. For example,
            // scanSeconds 5 gives 100 / 50 = 2.0 per tick, full after 50 ticks, and the timer's
            // remaining 3 s hold at 100 through the clamp.
            double interval = 100.0 / (scanSeconds * 10);

            progressTimer = new CountDownTimer((scanSeconds+3) * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (destroyed) {
                        return;
                    }
                    progress += interval;
                    if (progress >= 100) {
                        progress = 100;
                    }
                    progressLine.setProgress(((float) progress));

                    // The integer step trashTotal / (scanSeconds * 10) can fall short. 799 with
                    // scanSeconds 5 steps by 15, gives 750 after 50 ticks, and reaches 799 only
                    // through the clamp at tick 54. 700 steps by 14 and lands exactly after 50
                    // ticks.
                    displayCount += trashTotal/(scanSeconds * 10);
                    if (displayCount >= trashTotal){
                        displayCount = trashTotal;
                    }
                    trashText.setText(""+displayCount);

                    // The package label changes only while the count is still rising; once the
                    // total is reached the last name stays.
                    if (displayCount < trashTotal){
                        Random random = new Random();
                        int index = random.nextInt(max);
                        if (index < packageNames.size()){
                            appNameText.setText("正在扫描："+packageNames.get(index));
                        }

                    }
                }

                @Override
                public void onFinish() {
                    if (destroyed) {
                        return;
                    }
                    // The scan phase ends here: the sweep animation stops and the clear layout
                    // starts from the count reached.
                    scanBgImage.clearAnimation();
                    scanLayout.setVisibility(View.GONE);
                    clearLayout.setVisibility(View.VISIBLE);
                    titleBar.setBackgroundResource(R.drawable.bg_radius_0dp_1eba82_07a36a);

                    trashClearText.setText(""+displayCount);
                    // Waits 700 ms before the clear countdown. The posted Runnable still runs
                    // after onDestroy, hence the destroyed check inside it.
                    clearLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) {
                                return;
                            }

                            // Same length and step as the scan, so 700 falling by 14 per tick
                            // reaches 0 after 50 ticks. The clamp keeps the count from going
                            // negative.
                            finishTimer = new CountDownTimer((scanSeconds+3) * 1000, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (destroyed) {
                                        return;
                                    }
                                    displayCount -= trashTotal/(scanSeconds * 10);
                                    if (displayCount<=0){
                                        displayCount=0;
                                    }
                                    trashClearText.setText(""+displayCount);
                                }

                                @Override
                                public void onFinish() {
                                    if (destroyed) {
                                        return;
                                    }
                                    // After a further 3 s the finish layout shows and completion
                                    // is stored as c_cleaner_finish 1. The current time is stored
                                    // as c_cleaner_finish_time, which the interval check reads on
                                    // the next visit, and the result ad is requested.
                                    clearFinishLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (destroyed) {
                                                return;
                                            }
                                            UmengReporter.reportEvent(CCleanerActivity.this, LogInnerType.PAGE_LJQLWC_LOAD);
                                            LogReporter.logInnerEvent(LogInnerType.PAGE_LJQLWC_LOAD);
                                            clearLayout.setVisibility(View.GONE);
                                            clearFinishLayout.setVisibility(View.VISIBLE);
                                            titleBar.setBackgroundResource(R.drawable.title_background_blue);
                                            SpUtils.putInt2(CCleanerActivity.this, "c_cleaner_finish", 1);
                                            SpUtils.putLong2(CCleanerActivity.this, "c_cleaner_finish_time", System.currentTimeMillis());
                                            showResultAd();
                                        }
                                    }, 3000);
                                }
                            };

                            finishTimer.start();

                            // Spins 360 degrees per second of the clear timer about the image
                            // centre; for example, 8 s gives 2880 degrees. Fill-after keeps the
                            // final angle once the animation ends.
                            RotateAnimation rotateAnimation = new RotateAnimation(0, 360*(scanSeconds+3), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration((scanSeconds+3)*1000);
                            rotateAnimation.setRepeatCount(0);
                            rotateAnimation.setFillAfter(true);
                            fanImage.startAnimation(rotateAnimation);
                        }
                    },700);
                }
            };

            progressTimer.start();
        }else{
            // Shortcut path: shows the finish layout at once and marks completion. It leaves
            // c_cleaner_finish_time unchanged, so the interval keeps counting from the last full
            // run.
            mainFlow = false;
            UmengReporter.reportEvent(this, LogInnerType.PAGE_WXQL_LOAD);
            LogReporter.logInnerEvent(LogInnerType.PAGE_WXQL_LOAD);
            scanLayout.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
            clearFinishLayout.setVisibility(View.VISIBLE);
            SpUtils.putInt2(CCleanerActivity.this, "c_cleaner_finish", 1);
            showResultAd();
            UmengReporter.reportEvent(this, LogInnerType.PAGE_WXQLWC_LOAD);
            LogReporter.logInnerEvent(LogInnerType.PAGE_WXQLWC_LOAD);
        }
        // Runs after the interval check above, so the ad type follows mainFlow.
        showCleanAd();

        // The param event is sent on every open. The internal event depends on the launch source,
        // falling back to PAGE_LJQL_LOAD when adType is unknown or null.
        UmengReporter.reportEventWithParam(this, LogInnerType.PAGE_LJQL_LOAD, AppConfig.networkName);
        if ("userPresentRandom".equals(adType)){
            LogReporter.logInnerEvent(LogInnerType.P_CLEAN_UNLOCK);
        }else if ("install".equals(adType)){
            LogReporter.logInnerEvent(LogInnerType.P_CLEAN_INSTALL);
        }else if ("uninstall".equals(adType)){
            LogReporter.logInnerEvent(LogInnerType.P_CLEAN_UNINSTALL);
        }else if ("random".equals(adType)){
            LogReporter.logInnerEvent(LogInnerType.P_CLEAN_RANDOM);
        }else {
            LogReporter.logInnerEvent(LogInnerType.PAGE_LJQL_LOAD);
        }
    }

    @Override
    public void initData() {
        // Read here before initListener uses it for logging and ad placement; it is null when the
        // extra is absent.
        adType = getIntent().getStringExtra("ad_type_show");
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundResource(R.drawable.title_background_blue);
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                // Picks one of four back events from the path taken and whether the finish layout
                // is already visible, then leaves the screen. onKeyDown repeats this for the
                // hardware back key.
                if (mainFlow){
                    if (clearFinishLayout.getVisibility() == View.VISIBLE) {
                        LogReporter.logInnerEvent(LogInnerType.BTN_LJQLWC_BACK);
                    } else {
                        LogReporter.logInnerEvent(LogInnerType.BTN_LJQL_BACK);
                    }
                }else {
                    if (clearFinishLayout.getVisibility() == View.VISIBLE) {
                        LogReporter.logInnerEvent(LogInnerType.BTN_WXQLWC_BACK);
                    } else {
                        LogReporter.logInnerEvent(LogInnerType.BTN_WXQL_BACK);
                    }
                }
                OutAppManager.moveToBackIfFromOutApp(CCleanerActivity.this);
                finish();
            }
        });

        scanLayout = findViewById(R.id.fl_sm);
        scanBgImage = findViewById(R.id.iv_sb_sm_bg);
        trashText = findViewById(R.id.tv_trash);
        trashText.getPaint().setFakeBoldText(true);
        appNameText = findViewById(R.id.tv_sm_app_name);
        appNameText.getPaint().setFakeBoldText(true);
        tipText = findViewById(R.id.tv_sm_tip);
        tipText.getPaint().setFakeBoldText(true);
        sizeText = findViewById(R.id.tv_kb);
        sizeText.getPaint().setFakeBoldText(true);
        titleTrashText = findViewById(R.id.tv_title_trash);
        titleTrashText.getPaint().setFakeBoldText(true);
        progressLine = findViewById(R.id.progress_line);
        progressLine.setBgColor(Color.parseColor("#3F86FF"));
        progressLine.setProgressColor(Color.parseColor("#669AFF"));
        clearLayout = findViewById(R.id.fl_clear);
        fanImage = findViewById(R.id.iv_fs);
        trashClearText = findViewById(R.id.tv_trash_clear);
        trashClearText.getPaint().setFakeBoldText(true);
        clearFinishLayout = findViewById(R.id.rl_clear_finish);
        adContainer = findViewById(R.id.ad_container);

        adLoadTipLayout = findViewById(R.id.ll_ad_load_tip);
        adLoadTitleText = findViewById(R.id.tv_title_ad_load_tip);
        adLoadContentText = findViewById(R.id.tv_content_ad_load_tip);
        adLoadTitleText.setText("清理中");
        adLoadContentText.setText("正在清理垃圾，观看视频等待一下...");

        // Marks the clean as in progress when the screen opens. It is set to 1 when either path,
        // or a shown interstitial, reaches the finish layout.
        SpUtils.putInt2(this, "c_cleaner_finish", 2);
    }

    @Override
    public void initView() {

    }

    private void showCleanAd(){
        final LogAdType cleanAdType;
        // Maps the launch source to an interstitial placement; an unmatched or null adType uses
        // the main-screen placements, split by mainFlow.
        if ("userPresentRandom".equals(adType)){
            cleanAdType = LogAdType.OUT_SCREEN_UNLOCK_RANDOM_CLEAN_AD1;
        }else if ("install".equals(adType)){
            cleanAdType = LogAdType.OUT_INSTALL1;
        }else if ("uninstall".equals(adType)){
            cleanAdType = LogAdType.OUT_UNINSTALL1;
        }else if ("random".equals(adType)){
            cleanAdType = LogAdType.OUT_RANDOM_CACHE1;
        }else {
            if (mainFlow){
                cleanAdType = LogAdType.MAIN_CLEAN;
            }else {
                cleanAdType = LogAdType.MAIN_CLEAN_OK;
            }
        }
        // Shows the ad at once if a "cp_video" ad is ready, otherwise loads one and shows it when
        // loaded. A failed load only hides the loading tip, and the animation carries on.
        if (AdManager.checkAdReady("cp_video")) {
            showInterstitialVideoAd(cleanAdType);
        } else {
            AdManager.loadInterstitialVideo(this, cleanAdType, new InterstitialLoadCallback() {
                @Override
                public void onLoadFailed(s adError) {
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showInterstitialVideoAd(cleanAdType);
                }
            });
        }
    }

    private void showResultAd() {
        final LogAdType logAdType;
        if ("userPresentRandom".equals(adType)){
            logAdType = LogAdType.OUT_SCREEN_UNLOCK_RANDOM_CLEAN_AD2;
        }else if ("random".equals(adType)){
            logAdType = LogAdType.OUT_RANDOM_CACHE2;
        }else if ("install".equals(adType)){
            logAdType = LogAdType.OUT_INSTALL2;
        }else if ("uninstall".equals(adType)){
            logAdType = LogAdType.OUT_UNINSTALL2;
        }else {
            if (mainFlow){
                logAdType = LogAdType.MAIN_CLEAN_RESULT;
            }else {
                logAdType = LogAdType.MAIN_CLEAN_OK_RESULT;
            }
        }
        // Same ready-or-load pattern with an "xxl" native ad, using the result placement and
        // placed into adContainer.
        if (AdManager.checkAdReady("xxl")) {
            showNativeAdInContainer(logAdType);
        } else {
            AdManager.loadNativeAd(this, logAdType, new BasicAdListener() {
                @Override
                public void onError(s adError) {
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showNativeAdInContainer(logAdType);
                }
            });
        }
    }
    private void showInterstitialVideoAd(LogAdType logAdType) {
        AdManager.showInterstitialVideo(this, logAdType, new InterstitialCallback() {
            @Override
            public void onAdShown(c_2 atAdInfo) {
                // Setting destroyed here halts the running scan or clear chain, so the chain's own
                // finish step, including its result ad request, never runs. This callback does
                // that finish work instead.
                destroyed = true;
                adLoadTipLayout.setVisibility(View.GONE);
                clearLayout.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                clearFinishLayout.setVisibility(View.VISIBLE);
                titleBar.setBackgroundResource(R.drawable.title_background_blue);
                SpUtils.putInt2(CCleanerActivity.this, "c_cleaner_finish", 1);
                SpUtils.putLong2(CCleanerActivity.this, "c_cleaner_finish_time", System.currentTimeMillis());
                UmengReporter.reportEvent(CCleanerActivity.this, LogInnerType.PAGE_LJQLWC_LOAD);
                LogReporter.logInnerEvent(LogInnerType.PAGE_LJQLWC_LOAD);
                showResultAd();
            }

            @Override
            public void onAdClicked(c_2 atAdInfo) {
            }

            @Override
            public void onAdClosed(c_2 atAdInfo) {
            }
        });
    }

    private void showNativeAdInContainer(LogAdType logAdType) {
        AdManager.showNativeAd(this, adContainer, logAdType, new AdInfoListener() {
            @Override
            public void onShow(c_2 atAdInfo) {

            }

            @Override
            public void onClick(c_2 atAdInfo) {
                // Only a click hides the loading tip; show and close do nothing.
                adLoadTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClose(c_2 atAdInfo) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled here, but Runnables already posted with postDelayed are not
        // removed; they return early through this flag.
        destroyed = true;
        if(progressTimer != null){
            progressTimer.cancel();
        }
        if(finishTimer != null){
            finishTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after the same logging as the title bar's back listener, so
        // super's default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainFlow){
                if (clearFinishLayout.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_LJQLWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_LJQL_BACK);
                }
            }else {
                if (clearFinishLayout.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_WXQLWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_WXQL_BACK);
                }
            }
            OutAppManager.moveToBackIfFromOutApp(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Declared last but initialised with the object, so the list is empty and ready before
     * initListener fills it with installed package names.
     */
    private List<String> packageNames = new ArrayList<>();
}
