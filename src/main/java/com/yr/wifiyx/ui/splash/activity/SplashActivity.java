/*
 * Drives the launch screen. It asks for privacy agreement consent once, then loads user info
 * (followed by tabs) and the splash ad side by side while a timer-driven progress bar animates,
 * and it opens MainTabActivity only when all of these are done. The flags userInfoLoaded, adLoaded
 * and tabsLoaded are the shared state: each load sets its flag and calls goHomeIfReady, which
 * checks all three. Tabs load only after user info succeeds, and a user info failure shows a retry
 * dialog instead. The ad flag is set by an ad load error, by the ad being dismissed, or by the
 * splash_ad_is_load event from SplashAdActivity.
 */
package com.yr.wifiyx.ui.splash.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.Result;
import app.config.AppConfig;
import app.init.AppStarter;
import app.init.logreport.UmengReporter;
import ad.manager.AdManager;
import ad.manager.AdStateListener;
import app.log.report.LogReporter;
import app.splash.contract.SplashContract;
import app.splash.presenter.SplashPresenter;
import app.splash.remote.SplashRemoteSource;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;

import c.c.d.b.s;

import com.second.phone.clean.R;
import com.yr.wifiyx.MainTabActivity;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.base.BaseApplication;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;
import com.yr.wifiyx.widget.lineprogress.LineProgress;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashRemoteSource> implements SplashContract.SplashView {
    /**
     * Percent shown by the bar. It grows by 0.33 on each timer tick and is reset to 0 only by a
     * login retry.
     */
    private double progressValue;
    private TextView progressText;
    private LineProgress progressLine;
    private CountDownTimer progressTimer;
    private Dialog loginFailDialog, welcomeDialog;
    /**
     * These three flags only ever go from false to true, and goHomeIfReady needs all of them set.
     */
    private boolean userInfoLoaded = false;
    private boolean adLoaded = false;
    private boolean tabsLoaded = false;


    /**
     * 展示欢迎弹窗,当用户没确认是才展示
     */
    private void showAgreementDialog() {
        welcomeDialog = DialogUtils.showDialog(this, R.layout.dialog_xy, 0.8f, 0, Gravity.CENTER);
        TextView tv_title = welcomeDialog.findViewById(R.id.tv_title);
        TextView tv_xy = welcomeDialog.findViewById(R.id.tv_xy);
        final TextView tv_confirm = welcomeDialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = welcomeDialog.findViewById(R.id.tv_cancel);
        TextView tvContent = welcomeDialog.findViewById(R.id.tv_content);


        tv_title.setText("欢迎使用清理");
        tvContent.setText(getResources().getString(R.string.clear_xy));
        //不同意
        tv_cancel.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining is logged and closes the launch screen without saving anything, so the
                // dialog appears again on the next launch.
                LogInnerType type = LogInnerType.B_YSXY_NO;
                UmengReporter.reportEvent(SplashActivity.this, type);
                LogReporter.logInnerEvent(type);
                welcomeDialog.dismiss();
                finish();
            }
        }));
        //同意
        tv_confirm.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving xy_confirm first makes initListener skip this dialog on later launches
                // and take the direct loading path.
                SpUtils.putBoolean2(v.getContext(), "xy_confirm", true);
                AppStarter.initIdentifiers(BaseApplication.getInstance());
                LogInnerType type = LogInnerType.B_YSXY_YES;
                UmengReporter.reportEvent(SplashActivity.this, type);
                LogReporter.logInnerEvent(type);

                welcomeDialog.dismiss();
                progressText.setVisibility(View.VISIBLE);
                progressLine.setVisibility(View.VISIBLE);
                startProgressTimer();
                // Unlike the already-confirmed path in initListener, user info starts first here,
                // and the ad load waits one second, posted on progressText's handler.
                presenter.loadUserInfo();
                progressText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd();
                    }
                }, 1000);
            }
        }));


        //键盘事件拦截
        welcomeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every key, including Back, keeps the dialog open until one of its two
                // buttons is pressed.
                return true;
            }
        });
        String message = "您可通过阅读完整版《用户协议》和《隐私协议》了解详细信息。如您同意，请点击同意开始接受我们的服务。";
        //开始结束
        int agreementStart = 9, agreementEnd = 15, privacyStart = 16, privacyEnd = 22;
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        ClickableSpan sp = new UserAgreementSpan();
        ssb.setSpan(sp, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan sp1 = new PrivacyPolicySpan();
        ssb.setSpan(sp1, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the press colour.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xy.setHighlightColor(getResources().getColor(R.color.color_transparent));
        tv_xy.setText(ssb);
    }

    private void startProgressTimer() {
        // A 20 s run with 66 ms ticks gives about 303 ticks; at 0.33 each that is roughly 100, so
        // one pass fills the bar.
        progressTimer = new CountDownTimer(20 * 1000, 66) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressValue = progressValue + 0.33;
                progressLine.setProgress((float) progressValue);

                // Only the label is capped at 100; progressValue and the value passed to the bar
                // keep growing once the timer restarts.
                int i = (int) progressValue;
                if (i >= 100) {
                    i = 100;
                }
                progressText.setText("加载中" + i + "%...");
            }

            @Override
            public void onFinish() {
                // The timer restarts itself when it ends. The progress bar keeps moving until
                // goHomeIfReady, the close button or onDestroy cancels it.
                progressTimer.start();
            }
        }.start();
    }

    private void goHomeIfReady() {
        // This is called after each flag is set, in any order, and does nothing until the last of
        // the three arrives.
        if (userInfoLoaded && adLoaded && tabsLoaded) {

            if (progressTimer != null) {
                progressTimer.cancel();
            }
            //入场
            LogInnerType type = LogInnerType.HOME_LOAD;
            UmengReporter.reportEvent(SplashActivity.this, type);
            LogReporter.logInnerEvent(type);
            // Finishing removes the launch screen from the back stack, so Back from home does not
            // return here.
            startActivity(MainTabActivity.class);
            finish();
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // onReady does not set adLoaded. The ad is shown in SplashAdActivity, whose
        // splash_ad_is_load event sets the flag through onEvent.
        AdManager.loadSplashAd(this, LogAdType.SPLASH, new AdStateListener() {
            @Override
            public void onError(s adError) {
                //加载失败
                adLoaded = true;
                // Treating a failed ad as done keeps goHomeIfReady from waiting forever on it.
                SplashActivity.this.goHomeIfReady();
            }

            @Override
            public void onReady() {
                //准备完成
                startActivity(SplashAdActivity.class);
            }

            @Override
            public void onDismiss() {
                //广告关闭
                adLoaded = true;
                SplashActivity.this.goHomeIfReady();
            }
        });
    }

    /**
     * 展示登录失败
     */
    private void showLoginFailDialog() {
        // A new dialog is built unless one is showing, so a retry that fails again shows it again.
        // Its texts are chosen from the network state at the moment it is built.
        if (loginFailDialog == null || !loginFailDialog.isShowing()) {
            loginFailDialog = DialogUtils.showDialog(this, R.layout.dialog_login_fail, 0, 0, Gravity.CENTER);
            TextView tvTitle = loginFailDialog.findViewById(R.id.tv_title);
            tvTitle.getPaint().setFakeBoldText(true);
            TextView tvTip = loginFailDialog.findViewById(R.id.tv_tip);
            TextView tvConfirm = loginFailDialog.findViewById(R.id.tv_confirm);
            tvConfirm.getPaint().setFakeBoldText(true);
            ImageView ivClose = loginFailDialog.findViewById(R.id.iv_close);
            //重试
            tvConfirm.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginFailDialog.dismiss();
                    // The network is checked again at click time; without a connection, the retry
                    // button closes the screen instead.
                    if (NetworkUtils.isNetworkConnected(v.getContext())) {
                        // Resetting progress and restarting the timer makes the bar start over
                        // from 0 for the new attempt.
                        progressValue = 0;
                        if (null != progressTimer) {
                            progressTimer.cancel();
                            progressTimer.start();
                        }
                        // Loading user info again ends in showUserInfo or showLoginError; the ad
                        // flag keeps whatever value it already had.
                        presenter.loadUserInfo();
                    } else {
                        finish();
                    }
                }
            }));
            //close
            ivClose.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginFailDialog.dismiss();
                    if (null != progressTimer) {
                        progressTimer.cancel();
                    }
                    finish();
                }
            }));
            String title;
            String tip;
            String confirm;
            if (NetworkUtils.isNetworkConnected(this)) {
                // The texts are fixed when the dialog is built. When connected, it reports a login
                // failure and offers a retry; otherwise it reports a network failure, and its
                // button only closes the screen.
                title = "登陆失败";
                tip = "请点击重试";
                confirm = "重新登陆";
            } else {
                title = "网络连接失败";
                tip = "请检查网络后重新登陆";
                confirm = "确定";
            }
            tvTitle.setText(title);
            tvTip.setText(tip);
            tvConfirm.setText(confirm);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Result msg) {
        // Only splash_ad_is_load is handled; any other Result message on the bus is ignored.
        switch (msg.getMessage()) {
            case "splash_ad_is_load":
                adLoaded = true;
                goHomeIfReady();
                break;
            default:
                break;
        }
    }


    @Override
    public void initListener() {
        // Only the agreement dialog's confirm button writes xy_confirm. This method uses
        // progressText and progressLine, so initData must have run first.
        if (!SpUtils.getBoolean(this, "xy_confirm", false)) {
            showAgreementDialog();
        } else {
            LogInnerType type = LogInnerType.P_LOADING;
            UmengReporter.reportEvent(this, type);
            LogReporter.logInnerEvent(type);
            progressText.setVisibility(View.VISIBLE);
            progressLine.setVisibility(View.VISIBLE);
            startProgressTimer();
            // On this path the ad load and user info start together, with no delay.
            loadSplashAd();
            presenter.loadUserInfo();
        }


    }

    @Override
    public void initView() {
        // The presenter must be bound before initListener calls presenter.loadUserInfo.
        presenter.bind(this, model);
    }

    @Override
    public void initData() {
        progressText = findViewById(R.id.tv_progress);
        progressLine = findViewById(R.id.progress_line);
        progressLine.setBgColor(Color.parseColor("#EDEDED"));
        progressLine.setProgressColors(Color.parseColor("#8DC4FF"), Color.parseColor("#1B8CFF"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*** 黑色字体 */
        setStatusBarLightMode();
        // Registered here and unregistered in onDestroy, which bounds the time during which
        // onEvent can receive splash_ad_is_load.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The self-restarting progress timer stops with the activity, whichever way it closed.
        if (null != progressTimer) {
            progressTimer.cancel();
        }
        // Dialogs that are still showing are dismissed before the window goes away; each field is
        // cleared only when its dialog was showing.
        if (null != loginFailDialog && loginFailDialog.isShowing()) {
            loginFailDialog.dismiss();
            loginFailDialog = null;
        }
        if (null != welcomeDialog && welcomeDialog.isShowing()) {
            welcomeDialog.dismiss();
            welcomeDialog = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is swallowed here, so it neither closes the launch screen nor skips the
            // loading.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        userInfoLoaded = true;
        // Tabs are requested only after user info succeeds, which is why tabsLoaded cannot be set
        // before userInfoLoaded.
        presenter.loadTabs();

    }

    @Override
    public void showLoginError() {
        showLoginFailDialog();

    }

    @Override
    public void showTabs(List<TabBean> data) {
        tabsLoaded = true;
        // Only the first tab's open value is read, into the shared AppConfig.newsTabOpen, so the
        // list must not be empty.
        AppConfig.newsTabOpen = data.get(0).open;
        goHomeIfReady();
    }

    /**
     * Opens XYActivity with xy=1 for the user agreement, while PrivacyPolicySpan passes xy=2. Both
     * draw blue text without an underline.
     */
    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("xy", 1);
            startActivity(XYActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    public class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("xy", 2);
            startActivity(XYActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

}
