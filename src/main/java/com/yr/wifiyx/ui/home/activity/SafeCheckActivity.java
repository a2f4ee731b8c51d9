/*
 * Runs a timed safety-check animation for the current network and places ads around it. initData
 * picks one of two paths from AppConfig.networkConnected. initNetView chains postDelayed runnables
 * and an animation listener that move the page from scanning to signal analysis to a finished
 * layout. initNoNetView plays a network animation and opens a dialog that leads to Wi-Fi settings.
 * Every delayed step checks the destroyed flag, which onDestroy and a shown video ad both set, and
 * both the video ad and the end of the animation chain lead to checkResultAd for the result-page
 * ad.
 */
package com.yr.wifiyx.ui.home.activity;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.manager.AdInfoListener;
import ad.manager.AdManager;
import ad.manager.BasicAdListener;
import ad.manager.InterstitialCallback;
import ad.manager.InterstitialLoadCallback;
import app.log.report.LogReporter;
import app.config.AppConfig;
import app.init.logreport.UmengReporter;
import app.util.AppInfoUtils;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.NetworkUtils;
import c.c.d.b.c_2;
import c.c.d.b.s;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

/**
 * description ：安全检测页
 */

public class SafeCheckActivity extends BaseActivity {

    private TextView titleText;
    private ImageView safeCheckIcon,safeCheckIconB,speedImageA,speedImageB,safeCheckImage,oneKeyImage;
    private LinearLayout scanLayoutA,scanLayoutB,scanLayoutC,scanLayoutD,scanLayoutE,scanLayoutF,scanLayoutG,scanLayoutH,safeCheckLayout,animationLayout,finishLayout,adLoadTipLayout,cancelLayout,confirmLayout;
    private FrameLayout loadingFrame,safeCheckFrame,noNetFrame,adContainer;
    private TextView netTypeText,netTypeTitleText,resultText,adLoadTitleText,adLoadContentText;
    private CommonTitleBar titleBar;
    /**
     * Created only on the no-network path, so it stays null when connected; onDestroy and the
     * cancel button both null-check it before dismissing.
     */
    private Dialog dialog;
    /**
     * Set by onDestroy and by onAdShown. Every posted runnable and the scan-end listener return
     * early when it is true, because this class never removes the callbacks it posts to its views.
     */
    private boolean destroyed =false;
    private AnimationDrawable speedDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Raising the flag makes any runnable still queued return without touching views. The
        // dialog is dismissed here because a dialog still showing when its activity is destroyed
        // leaks its window.
        destroyed = true;
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_check;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreateAfter() {
        UmengReporter.reportEventWithParam(this, LogInnerType.PAGE_AQJC_LOAD,AppConfig.networkName);//上报安全检测
        LogReporter.logInnerEvent(LogInnerType.PAGE_AQJC_LOAD);//上报安全检测
    }

    @Override
    public void initData() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundResource(R.drawable.title_background_blue);
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View view) {
                // There are three back events: connected with the finished layout visible,
                // connected while still scanning, and no network. finishLayout is only assigned in
                // initNetView, which is why it is read only inside the connected branch.
                if(AppConfig.networkConnected){
                    if(finishLayout.getVisibility()==View.VISIBLE){
                        LogReporter.logInnerEvent(LogInnerType.BTN_AQJCWC_BACK);//安全检测完成点击返回
                    }else{
                        LogReporter.logInnerEvent(LogInnerType.BTN_AQJC_BACK);//安全检测加载中点击返回
                    }
                }else{
                    LogReporter.logInnerEvent(LogInnerType.BTN_AQJC_WW_BACK);//安全检测授权无网页面点击返回
                }
            }
        });
        // networkConnected decides which branch this page shows: the scan animation or the
        // no-network prompt. Only that branch's views get looked up, so fields of the other branch
        // stay null.
        if(AppConfig.networkConnected){
            initNetView();//有网络环境下view加载
        }else{
            initNoNetView();//无网络环境下view加载
        }
    }

    /**
     * 有网环境下view初始化逻辑和动画效果
     */
    private void initNetView() {
        titleText = findViewById(R.id.tv_title);
        netTypeText = findViewById(R.id.tv_net_type);
        netTypeTitleText = findViewById(R.id.tv_net_type_title);
        // The loading frame is visible from the start and is hidden only by the +7000 ms step
        // after scan row D ends.
        loadingFrame = findViewById(R.id.fl_dh_a);
        loadingFrame.setVisibility(View.VISIBLE);
        safeCheckFrame = findViewById(R.id.fl_safe_check_a);
        safeCheckIcon = findViewById(R.id.iv_safe_check_c);
        safeCheckIconB = findViewById(R.id.iv_safe_check_b);
        scanLayoutA = findViewById(R.id.ll_py_a);
        scanLayoutB = findViewById(R.id.ll_py_b);
        scanLayoutC = findViewById(R.id.ll_py_c);
        scanLayoutD = findViewById(R.id.ll_py_d);
        scanLayoutE = findViewById(R.id.ll_py_e);
        scanLayoutF = findViewById(R.id.ll_py_f);
        scanLayoutG = findViewById(R.id.ll_py_g);
        scanLayoutH = findViewById(R.id.ll_py_h);
        safeCheckLayout = findViewById(R.id.ll_safe_check_b);
        resultText = findViewById(R.id.tv_lh);
        safeCheckImage = findViewById(R.id.iv_safe_check_dd);//检测动画图片
        animationLayout = findViewById(R.id.ll_dh_b);
        oneKeyImage = findViewById(R.id.iv_one_key_js_d);
        finishLayout = findViewById(R.id.ll_safe_check_finish);
        adContainer = findViewById(R.id.ad_container);
        adLoadTipLayout = findViewById(R.id.ll_ad_load_tip);
        adLoadTitleText = findViewById(R.id.tv_title_ad_load_tip);
        adLoadContentText = findViewById(R.id.tv_content_ad_load_tip);

        // The tip text is set before the ad check, and the tip stays up until an ad load result, a
        // shown video ad or a click on the result ad hides it.
        adLoadTitleText.setText("检测中");
        adLoadContentText.setText("正在安全检测，观看视频等待一下...");
        // The video ad check runs alongside the animation chain rather than after it. If a video
        // ad is shown, onAdShown jumps straight to the finished state.
        checkVideoAd();

        // The network name is filled in from AppConfig.networkName. For "WiFi" this reads the SSID,
        // as setNetworkName shows.
        setNetworkName(AppConfig.networkName);
        // This line uses the raw network name, so for "WiFi" the title shows that word while
        // netTypeText shows the SSID.
        netTypeTitleText.setText(AppConfig.networkName+"已经连上");
        Animation anim= AnimationUtils.loadAnimation(this,R.anim.anim_alpha);
        safeCheckIcon.startAnimation(anim);
        Animation anim1= AnimationUtils.loadAnimation(this,R.anim.anim_xz_alpha_safe_check);
        safeCheckIconB.startAnimation(anim1);

        // Scan rows A to D start 700 ms apart, at 0, 700, 1400 and 2100 ms after this method runs.
        // Everything later is timed from the end of D's animation, not from a fixed clock.
        Animation animA= AnimationUtils.loadAnimation(this,R.anim.anim_py_safe_check_a);
        // With fill enabled and fill-after set, each row keeps the final transform of its
        // animation instead of snapping back. The second wave therefore starts from where the
        // first one left the row.
        animA.setFillEnabled(true);
        animA.setFillAfter(true);
        animA.setInterpolator(new LinearInterpolator());
        scanLayoutA.startAnimation(animA);

        scanLayoutB.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(destroyed)return;
                // Full opacity is applied right before the row's animation starts, so the row's
                // alpha before its turn is whatever it was before this point.
                scanLayoutB.setAlpha(1.0f);
                Animation animB=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_b);
                animB.setFillEnabled(true);
                animB.setFillAfter(true);
                animB.setInterpolator(new LinearInterpolator());
                scanLayoutB.startAnimation(animB);
            }
        },700);
        scanLayoutC.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(destroyed)return;
                scanLayoutC.setAlpha(1.0f);
                Animation animC=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_c);
                animC.setFillEnabled(true);
                animC.setFillAfter(true);
                animC.setInterpolator(new LinearInterpolator());
                scanLayoutC.startAnimation(animC);
            }
        },1400);

        scanLayoutD.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(destroyed)return;
                scanLayoutD.setAlpha(1.0f);
                Animation animD=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_d);
                animD.setFillEnabled(true);
                animD.setFillAfter(true);
                animD.setInterpolator(new LinearInterpolator());
                scanLayoutD.startAnimation(animD);
                // Attaching the listener just after startAnimation still catches the end, since
                // the animation only runs on later frames.
                animD.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This is the hinge of the chain, and all times below are relative to it.
                        // The result text appears at +3000 ms and the loading frame gives way to
                        // animationLayout at +7000 ms. The finished layout and checkResultAd
                        // follow at +10000 ms, while the second scan wave runs from +1000 ms.
                        if(destroyed)return;
                        //安全检测发光的view和动画绑定的图片消失
                        safeCheckFrame.setVisibility(View.GONE);
                        safeCheckIcon.clearAnimation();
                        safeCheckIconB.clearAnimation();
                        safeCheckLayout.setVisibility(View.VISIBLE);
                        titleText.setText("信号分析中");
                        safeCheckImage.setImageResource(R.drawable.zdh_safe_check);
                        // The cast requires zdh_safe_check to be an animation-list drawable; any
                        // other drawable type throws ClassCastException here.
                        AnimationDrawable anim = (AnimationDrawable) safeCheckImage.getDrawable();
                        anim.start();
                        safeCheckImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(destroyed)return;
                                resultText.setVisibility(View.VISIBLE);
                            }
                        },3000);

                        safeCheckLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(destroyed)return;
                                // Because of the 7000 ms delay, this runs 7 s after D ends, and
                                // its inner 3000 ms step fires at +10 s.
                                loadingFrame.setVisibility(View.GONE);
                                animationLayout.setVisibility(View.VISIBLE);
                                Animation anim = AnimationUtils.loadAnimation(SafeCheckActivity.this, R.anim.anim_sf_alpha);
                                oneKeyImage.startAnimation(anim);
                                animationLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        // This repeats the reports and state change done in
                                        // onAdShown. If a video ad was shown earlier, destroyed is
                                        // already true and this runnable returned above without
                                        // repeating them.
                                        UmengReporter.reportEventWithParam(SafeCheckActivity.this, LogInnerType.PAGE_AQJCWC_LOAD,AppConfig.networkName);//上报安全检测完成
                                        LogReporter.logInnerEvent(LogInnerType.PAGE_AQJCWC_LOAD);//上报安全检测完成
                                        animationLayout.setVisibility(View.GONE);
                                        finishLayout.setVisibility(View.VISIBLE);
                                        checkResultAd();
                                    }
                                },3000);
                            }
                        },7000);

                        // Second wave: rows A, B, C and D get the h, g, f and e animations at
                        // +1000, +1100, +1200 and +1300 ms after D's end. Row E starts at +1000
                        // with i, and rows F, G and H replay b, c and d at +1700, +2400 and +3100.
                        scanLayoutD.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(destroyed)return;
                                Animation animH=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_h);
                                animH.setFillEnabled(true);
                                animH.setFillAfter(true);
                                animH.setInterpolator(new LinearInterpolator());
                                // The h animation goes to row A, not row H, so the second wave
                                // runs the resources in reverse over the first four rows.
                                scanLayoutA.startAnimation(animH);

                                scanLayoutB.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        Animation animG=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_g);
                                        animG.setFillEnabled(true);
                                        animG.setFillAfter(true);
                                        animG.setInterpolator(new LinearInterpolator());
                                        scanLayoutB.startAnimation(animG);
                                    }
                                },100);

                                scanLayoutC.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        Animation animF=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_f);
                                        animF.setFillEnabled(true);
                                        animF.setFillAfter(true);
                                        animF.setInterpolator(new LinearInterpolator());
                                        scanLayoutC.startAnimation(animF);
                                    }
                                },200);

                                scanLayoutD.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        Animation animE=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_e);
                                        animE.setFillEnabled(true);
                                        animE.setFillAfter(true);
                                        animE.setInterpolator(new LinearInterpolator());
                                        scanLayoutD.startAnimation(animE);
                                    }
                                },300);

                                // Unlike the other rows, E is started directly inside this
                                // runnable and gets no LinearInterpolator set here.
                                scanLayoutE.setAlpha(1.0f);
                                Animation animI=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_i);
                                animI.setFillEnabled(true);
                                animI.setFillAfter(true);
                                scanLayoutE.startAnimation(animI);

                                scanLayoutF.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        scanLayoutF.setAlpha(1.0f);
                                        // F, G and H reuse the first wave's b, c and d resources
                                        // with the same 700 ms spacing, shifted to start from the
                                        // second wave.
                                        Animation animB=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_b);
                                        animB.setFillEnabled(true);
                                        animB.setFillAfter(true);
                                        animB.setInterpolator(new LinearInterpolator());
                                        scanLayoutF.startAnimation(animB);
                                    }
                                },700);

                                scanLayoutG.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        scanLayoutG.setAlpha(1.0f);
                                        Animation animC=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_c);
                                        animC.setFillEnabled(true);
                                        animC.setFillAfter(true);
                                        animC.setInterpolator(new LinearInterpolator());
                                        scanLayoutG.startAnimation(animC);
                                    }
                                },1400);

                                scanLayoutH.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(destroyed)return;
                                        scanLayoutH.setAlpha(1.0f);
                                        Animation animD=  AnimationUtils.loadAnimation(SafeCheckActivity.this,R.anim.anim_py_safe_check_d);
                                        animD.setFillEnabled(true);
                                        animD.setFillAfter(true);
                                        animD.setInterpolator(new LinearInterpolator());
                                        scanLayoutH.startAnimation(animD);
                                    }
                                },2100);
                            }
                        },1000);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        },2100);
    }

    /**
     * 无网环境下view初始化逻辑
     */
    private void initNoNetView() {
        noNetFrame = findViewById(R.id.fl_no_net);
        noNetFrame.setVisibility(View.VISIBLE);
        speedImageA = findViewById(R.id.iv_network_speed_a);//无网图片a层
        speedImageB = findViewById(R.id.iv_network_speed_b);//无网图片b层
        // The drawable must be set before getDrawable is cast, and the cast needs
        // zdh_network_speed to be an animation-list, or it throws ClassCastException.
        speedImageA.setImageResource(R.drawable.zdh_network_speed);
        speedDrawable = (AnimationDrawable) speedImageA.getDrawable();
        speedDrawable.start();
        Animation anim= AnimationUtils.loadAnimation(this,R.anim.anim_sf_alpha_network_speed);
        speedImageB.startAnimation(anim);

        // The dialog opens as soon as the no-network view is built, and the field keeps it so
        // onDestroy can dismiss it.
        dialog = DialogUtils.showDialog(this,R.layout.dialog_network_speed,0.8f,0,Gravity.CENTER);
        cancelLayout = dialog.findViewById(R.id.ll_cancel);
        confirmLayout = dialog.findViewById(R.id.ll_confirm);
        // Cancel dismisses the dialog and then reports the event. The confirm handler below
        // reports and opens Wi-Fi settings without dismissing, so the dialog is still showing on
        // return.
        cancelLayout.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=dialog&&dialog.isShowing())
                    dialog.dismiss();
                UmengReporter.reportEvent(SafeCheckActivity.this,LogInnerType.POP_AQJC_CANCEL);
                LogReporter.logInnerEvent(LogInnerType.POP_AQJC_CANCEL);
            }
        }));
        confirmLayout.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent(SafeCheckActivity.this,LogInnerType.POP_AQJC_WIFI);
                LogReporter.logInnerEvent(LogInnerType.POP_AQJC_WIFI);
                AppInfoUtils.openWifiSettings(SafeCheckActivity.this);
            }
        }));

        UmengReporter.reportEvent(this,LogInnerType.POP_AQJC);//上报安全检测无网页面
        LogReporter.logInnerEvent(LogInnerType.POP_AQJC);//上报安全检测无网页面
    }

    /**
     * 有网环境下，检测视频广告是否可用
     */
    private void checkVideoAd(){
        // If a "cp_video" ad is already cached it is shown at once; otherwise it is loaded and
        // shown from onLoaded.
        if(AdManager.checkAdReady("cp_video")){
            showVideoAd();
        }else{
            AdManager.loadInterstitialVideo(this, LogAdType.MAIN_SAFETY, new InterstitialLoadCallback() {

                @Override
                public void onLoadFailed(s adError) {
                    // A failed load only hides the tip; the animation chain still reaches the
                    // finished layout on its own at +10 s after D ends.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showVideoAd();
                }
            });
        }
    }

    /**
     * 检测完成后检测结果页广告是否可用
     */
    private void checkResultAd(){
        // This follows the same pattern for the "xxl" native ad on the result page: the load
        // path shows the ad from onLoaded.
        if(AdManager.checkAdReady("xxl")){
            // A "xxl" ad that is already cached is shown into adContainer without waiting for a
            // load.
            showResultAd();
        }else{
            AdManager.loadNativeAd(this, LogAdType.MAIN_SAFETY_RESULT, new BasicAdListener() {

                @Override
                public void onError(s adError) {
                    // On error the tip is hidden and adContainer is left as it was.
                    adLoadTipLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoaded() {
                    adLoadTipLayout.setVisibility(View.GONE);
                    showResultAd();
                }
            });
        }
    }

    /**
     * 设置展示网络名
     *
     * @param netWork 当前网络名称
     */
    private void setNetworkName(String netWork) {
        // The network name must be non-null, since equals is called on it. Only the exact,
        // case-sensitive "WiFi" is swapped for the SSID from NetworkUtils, and any other name is
        // shown unchanged.
        if(netWork.equals("WiFi")){
            netTypeText.setText(NetworkUtils.getWifiInfo(this).getSSID());
        }else{
            netTypeText.setText(netWork);
        }
    }

    /**
     * 广告加载完成后调用视频广告
     */
    private void showVideoAd(){
        AdManager.showInterstitialVideo(this, LogAdType.MAIN_SAFETY, new InterstitialCallback() {
            @Override
            public void onAdShown(c_2 adInfo) {
                //停止后续的检测动画，直接展示检测完成
                destroyed=true;
                adLoadTipLayout.setVisibility(View.GONE);
                UmengReporter.reportEventWithParam(SafeCheckActivity.this, LogInnerType.PAGE_AQJCWC_LOAD,AppConfig.networkName);//上报安全检测完成
                LogReporter.logInnerEvent(LogInnerType.PAGE_AQJCWC_LOAD);//上报安全检测完成
                // animationLayout may not have been made visible yet at this point; hiding it
                // anyway leaves the finished layout as the only result view.
                animationLayout.setVisibility(View.GONE);
                finishLayout.setVisibility(View.VISIBLE);
                // Calling this here means the result ad check can also run from the +10 s
                // runnable, if that runnable already ran before the video ad was shown.
                checkResultAd();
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
     * 广告加载完成后加载结果页广告
     */
    private void showResultAd(){
        // The native ad is placed into adContainer, which lies inside the layout looked up by
        // initNetView, so this path needs that method to have run.
        AdManager.showNativeAd(this, adContainer, LogAdType.MAIN_SAFETY_RESULT, new AdInfoListener() {
            @Override
            public void onShow(c_2 adInfo) {

            }

            @Override
            public void onClick(c_2 adInfo) {
                // Only a click on the result ad hides the tip here; onShow and onClose leave the
                // views as they are.
                adLoadTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClose(c_2 adInfo) {

            }


        });
    }
}
