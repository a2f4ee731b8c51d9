/*
 * Runs a timed virus-scan animation, then swaps to a result view and records the finish in shared
 * preferences, with ads requested around both stages. initData finds the views, sets the
 * ad-loading tip text and marks the scan as started. initListener requests an interstitial ad and,
 * after 500 ms, starts a 1200 ms countdown that drives a percentage label. When the countdown
 * ends, or the cancel text is tapped, the result view appears 3000 ms later and a native ad is
 * requested. The destroyed flag, set in onDestroy or when an interstitial shows during a first
 * scan, stops posted runnables from touching the views afterwards.
 */
package com.yr.wifiyx.ui.home.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.c.d.b.s;
import c.c.d.b.c_2;

import app.util.DebouncedClickListener;
import app.util.SpUtils;

import ad.manager.AdInfoListener;
import ad.manager.AdManager;
import ad.manager.BasicAdListener;
import ad.manager.InterstitialCallback;
import ad.manager.InterstitialLoadCallback;
import app.log.report.LogReporter;
import app.init.logreport.UmengReporter;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

public class VirusScanActivity extends BaseActivity {
    private AnimationDrawable scanAnimation;
    private CountDownTimer scanTimer;
    private ImageView scanImage;
    private TextView contentText;
    private TextView tipText;
    private TextView cancelText;
    private FrameLayout virusScanFrame;
    private LinearLayout resultLayout;
    private FrameLayout adContainer;
    private LinearLayout adLoadTipLayout;
    private TextView adLoadTitle;
    private TextView adLoadContent;
    private CommonTitleBar titleBar;

    /**
     * Percentage shown in contentText, raised by 2 on each tick and clamped at 100.
     */
    private int scanProgress;
    private boolean destroyed = false;
    /**
     * True unless initListener finds a stored finish time. While true, a shown interstitial ends
     * the scan early; while false, the back button requests the interstitial again.
     */
    private boolean scanPending = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_scan;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Requested before the scan starts so the interstitial can appear while the animation
        // runs. On a first scan, its onAdShown can end the scan at once.
        loadScanAd();

        // A stored finish time of 0 is the default when none was written, so no scan has finished
        // yet and this is a first scan.
        if (SpUtils.getLong(this, "virus_scan_finish_time", 0L) == 0) {
            virusScanFrame.setVisibility(View.VISIBLE);
            // The 500 ms delay runs on the view's queue. The destroyed check inside drops the work
            // if the activity has gone in the meantime.
            scanImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    scanImage.setImageResource(R.drawable.zdh_virus_scan);
                    // The cast holds only while zdh_virus_scan is an animation-list drawable.
                    scanAnimation = (AnimationDrawable) scanImage.getDrawable();
                    scanAnimation.start();
                    // Gives about 60 ticks of 20 ms over 1200 ms. Fifty steps of 2 already reach
                    // 100, so the clamp keeps the label at 100 for the remaining ticks.
                    scanTimer = new CountDownTimer(1200, 20) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            scanProgress += 2;
                            if (scanProgress >= 100) {
                                scanProgress = 100;
                            }
                            contentText.setText("" + scanProgress);
                            // Once less than 1000 ms is left, roughly 200 ms in, the tip switches
                            // to the cloud-scan text; it is set again on every later tick.
                            if (millisUntilFinished < 1000) {
                                tipText.setText("正在进行云端扫描...");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The result appears 3000 ms after the countdown ends, not at once.
                            // The timer is dropped, so a skip tap from now on schedules no
                            // second result step.
                            scanTimer = null;
                            resultLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Returns early if the activity was destroyed during the 3000
                                    // ms wait, or if onAdShown has already shown the result.
                                    if (destroyed) return;
                                    UmengReporter.reportEvent(VirusScanActivity.this, LogInnerType.PAGE_BDCSWC_LOAD);
                                    LogReporter.logInnerEvent(LogInnerType.PAGE_BDCSWC_LOAD);
                                    virusScanFrame.setVisibility(View.GONE);
                                    resultLayout.setVisibility(View.VISIBLE);
                                    // The value 1 marks a completed scan and replaces the 2
                                    // written in initData. The time written next sends the next
                                    // visit down the else branch.
                                    SpUtils.putInt2(VirusScanActivity.this, "virus_scan_finish", 1);
                                    SpUtils.putLong2(VirusScanActivity.this, "virus_scan_finish_time", System.currentTimeMillis());
                                    loadResultAd();
                                }
                            }, 3000);
                        }
                    };
                    scanTimer.start();
                }
            }, 500);
        } else {
            // A scan has finished before. The scan runs the same way as above, but with
            // scanPending cleared, so an interstitial no longer cuts it short and the back button
            // requests one.
            scanPending = false;
            virusScanFrame.setVisibility(View.VISIBLE);
            scanImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    scanImage.setImageResource(R.drawable.zdh_virus_scan);
                    scanAnimation = (AnimationDrawable) scanImage.getDrawable();
                    scanAnimation.start();
                    scanTimer = new CountDownTimer(1200, 20) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            scanProgress += 2;
                            if (scanProgress >= 100) {
                                scanProgress = 100;
                            }
                            contentText.setText("" + scanProgress);
                            if (millisUntilFinished < 1000) {
                                tipText.setText("正在进行云端扫描...");
                            }
                        }

                        @Override
                        public void onFinish() {
                            scanTimer = null;
                            resultLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) return;
                                    UmengReporter.reportEvent(VirusScanActivity.this, LogInnerType.PAGE_BDCSWC_LOAD);
                                    LogReporter.logInnerEvent(LogInnerType.PAGE_BDCSWC_LOAD);
                                    virusScanFrame.setVisibility(View.GONE);
                                    resultLayout.setVisibility(View.VISIBLE);
                                    SpUtils.putInt2(VirusScanActivity.this, "virus_scan_finish", 1);
                                    SpUtils.putLong2(VirusScanActivity.this, "virus_scan_finish_time", System.currentTimeMillis());
                                    loadResultAd();
                                }
                            }, 3000);
                        }
                    };
                    scanTimer.start();
                }
            }, 500);
        }
        // The page-load event is reported straight away in both branches, before any posted scan
        // step runs.
        UmengReporter.reportEvent(this, LogInnerType.PAGE_BDCS_LOAD);
        LogReporter.logInnerEvent(LogInnerType.PAGE_BDCS_LOAD);
    }

    @Override
    public void initData() {
        // Views are looked up here and then used by initListener and the callbacks, so these
        // assignments must happen before those code paths read the fields.
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_00B66F));
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                // The back event logged depends on whether the result view is already showing.
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    LogReporter.logInnerEvent(LogInnerType.BTN_BDCSWC_BACK);
                } else {
                    LogReporter.logInnerEvent(LogInnerType.BTN_BDCS_BACK);
                }
                // The interstitial is requested again only on a repeat scan; on a first scan, back
                // only logs.
                if (!scanPending) {
                    loadScanAd();
                }
            }
        });
        scanImage = findViewById(R.id.iv_dh_a);
        contentText = findViewById(R.id.tv_content);
        tipText = findViewById(R.id.tv_tip);
        cancelText = findViewById(R.id.tv_cancel);
        virusScanFrame = findViewById(R.id.fl_virus_scan_a);
        resultLayout = findViewById(R.id.ll_dh_b);
        adContainer = findViewById(R.id.ad_container);
        // Tapping does nothing to the timer once the countdown has ended, because onFinish clears
        // scanTimer.
        cancelText.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip the rest of the scan animation and jump to the result
                if (scanAnimation != null) {
                    // Stopping leaves the scan image frozen on its current frame while the delayed
                    // result step waits.
                    scanAnimation.stop();
                }
                if (scanTimer != null) {
                    // Cancelled first, so only this onFinish schedules the 3000 ms delayed switch
                    // to the result, skipping the remaining countdown.
                    scanTimer.cancel();
                    scanTimer.onFinish();
                }
            }
        }));
        adLoadTipLayout = findViewById(R.id.ll_ad_load_tip);
        adLoadTitle = findViewById(R.id.tv_title_ad_load_tip);
        adLoadContent = findViewById(R.id.tv_content_ad_load_tip);
        adLoadTitle.setText("查杀中");
        adLoadContent.setText("正在查杀病毒，观看视频等待一下...");
        // The value 2 marks a scan in progress; it is overwritten with 1 only when the result is
        // shown.
        SpUtils.putInt2(this, "virus_scan_finish", 2);
    }

    /**
     * Shows the ad at once if one under the key "cp_video" is ready. Otherwise it loads one and
     * shows it on load. Either load outcome hides the loading tip.
     */
    private void loadScanAd() {
        if (AdManager.checkAdReady("cp_video")) {
            showScanAd();
        } else {
            AdManager.loadInterstitialVideo(this, LogAdType.MAIN_VIRUS, new InterstitialLoadCallback() {
                @Override
                public void onLoadFailed(s adError) {
                    // A failed load only hides the tip; nothing here retries.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showScanAd();
                }
            });
        }
    }

    /**
     * Follows the same ready-or-load pattern as loadScanAd, with the key "xxl" and a native ad
     * placed into adContainer.
     */
    private void loadResultAd() {
        if (AdManager.checkAdReady("xxl")) {
            showResultAd();
        } else {
            AdManager.loadNativeAd(this, LogAdType.MAIN_VIRUS_RESULT, new BasicAdListener() {
                @Override
                public void onError(s adError) {
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                // The native ad is shown from the onLoaded callback of the load listener.
                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showResultAd();
                }
            });
        }
    }

    /**
     * Only onAdShown acts; clicks and closes are ignored.
     */
    private void showScanAd() {
        AdManager.showInterstitialVideo(this, LogAdType.MAIN_VIRUS, new InterstitialCallback() {
            @Override
            public void onAdShown(c_2 atAdInfo) {
                // On a first scan, a shown interstitial finishes the scan immediately, unless the
                // result is already showing. destroyed is set to true so the still-posted scan
                // runnables return early and the result step does not run a second time.
                if (scanPending && resultLayout.getVisibility() != View.VISIBLE) {
                    destroyed = true;
                    adLoadTipLayout.setVisibility(View.GONE);
                    UmengReporter.reportEvent(VirusScanActivity.this, LogInnerType.PAGE_BDCSWC_LOAD);
                    LogReporter.logInnerEvent(LogInnerType.PAGE_BDCSWC_LOAD);
                    virusScanFrame.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    SpUtils.putInt2(VirusScanActivity.this, "virus_scan_finish", 1);
                    SpUtils.putLong2(VirusScanActivity.this, "virus_scan_finish_time", System.currentTimeMillis());
                    loadResultAd();
                }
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
     * Places the native ad into adContainer. Only a click on the ad hides the loading tip.
     */
    private void showResultAd() {
        AdManager.showNativeAd(this, adContainer, LogAdType.MAIN_VIRUS_RESULT, new AdInfoListener() {
            @Override
            public void onClick(c_2 adInfo) {
                adLoadTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onShow(c_2 adInfo) {

            }

            @Override
            public void onClose(c_2 adInfo) {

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
        super.onDestroy();
        // Posted runnables are not removed; they check this flag instead. Cancelling the timer
        // stops further ticks from writing to the views.
        destroyed = true;
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        if (scanAnimation != null) {
            scanAnimation.stop();
        }
    }
}
