/*
 * Runs the splash screen, which opens the main tab screen only once three flags are all true: user
 * info loaded, tab config loaded, and the splash ad finished or failed. If consent is not stored,
 * an agreement dialog comes first, and its confirm button stores consent and starts loading;
 * otherwise loading starts at once. Each flag is set by its own source (the ad listener, an
 * EventBus event, the presenter's view methods or the login-state poll), and each setter calls
 * tryEnterMain, so whichever finishes last triggers the jump. Meanwhile a looping progress timer
 * runs, and a login-failure dialog offers a retry.
 */
package com.yr.wifiyx.ui.splash.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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

import c.c.d.b.s;
import app.common.Result;
import app.config.AppConfig;
import app.init.AppStarter;
import app.init.logreport.UmengReporter;
import ad.manager.AdManager;
import ad.manager.AdStateListener;
import app.log.report.LogReporter;
import app.splash.contract.SplashContract;
import app.splash.login.UserLoginManager;
import app.splash.presenter.SplashPresenter;
import app.splash.remote.SplashRemoteSource;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;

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

/**
 * Bound as the view of SplashPresenter in initView; the presenter reports back through
 * showUserInfo, showLoginError and showTabs.
 */
public class SplashOutActivity extends BaseActivity<SplashPresenter, SplashRemoteSource> implements SplashContract.SplashView {

    /**
     * Counts login-state checks that found neither success nor failure; once it passes 4 the
     * polling stops and the failure dialog shows.
     */
    private int retryCount;
    private TextView progressText;
    private LineProgress progressLine;
    /**
     * Percent shown by the bar, raised by 0.33 on each timer tick. The timer restarts itself, so
     * this can grow past 100, which is why the text clamps it.
     */
    private double progress;
    private CountDownTimer countDownTimer;
    private Dialog loginFailDialog;
    private Dialog agreementDialog;
    /**
     * Handler of the latest login-state poll, kept so onDestroy can drop a pending retry.
     */
    private Handler handler;

    /**
     * The three readiness flags that tryEnterMain checks together; the code only ever sets them
     * from false to true.
     */
    private boolean userInfoLoaded = false;
    private boolean tabLoaded = false;
    private boolean adLoaded = false; // 开屏广告加载状态

    @Override
    public void initView() {
        // Attaches this view and the remote source to the presenter, so its results come back
        // through the SplashView methods.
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
    public void initListener() {
        // Until consent is stored (the default is false), the agreement dialog shows first.
        if (!SpUtils.getBoolean(SplashOutActivity.this, "xy_confirm", false)) {
            showAgreementDialog();
        } else {
            UmengReporter.reportEvent(SplashOutActivity.this, LogInnerType.P_LOADING);
            LogReporter.logInnerEvent(LogInnerType.P_LOADING);
            progressText.setVisibility(View.VISIBLE);
            progressLine.setVisibility(View.VISIBLE);
            startProgressTimer();
            // The ad, the login state and the tabs load side by side; their finishing order does
            // not matter because each result goes through tryEnterMain.
            loadSplashAd();
            checkLoginStateAndRetry();
            presenter.loadTabs();
        }
    }

    // 加载开屏广告
    private void loadSplashAd() {
        // An ad error counts as done, so a failed ad does not block entry. On ready, the ad screen
        // opens over this one, and the flag waits for onDismiss or the splash_ad_is_load event.
        AdManager.loadSplashAd(SplashOutActivity.this, LogAdType.SPLASH, new AdStateListener() {
            @Override
            public void onError(s adError) {
                adLoaded = true;
                tryEnterMain();
            }

            @Override
            public void onReady() {
                startActivity(SplashAdActivity.class);
            }

            @Override
            public void onDismiss() {
                adLoaded = true;
                tryEnterMain(); // 广告关闭后尝试进入主界面
            }
        });
    }

    private void showLoginFailDialog() {
        // A new dialog is built unless one is showing, so a retry that fails again shows it again,
        // with the title and tip text for the network state at that moment.
        if (loginFailDialog == null || !loginFailDialog.isShowing()) {
            loginFailDialog = DialogUtils.showDialog(this, R.layout.dialog_login_fail, 0, 0, Gravity.CENTER);
            TextView tvTitle = loginFailDialog.findViewById(R.id.tv_title);
            tvTitle.getPaint().setFakeBoldText(true);
            TextView tvTip = loginFailDialog.findViewById(R.id.tv_tip);
            TextView tvConfirm = loginFailDialog.findViewById(R.id.tv_confirm);
            tvConfirm.getPaint().setFakeBoldText(true);
            ImageView ivClose = loginFailDialog.findViewById(R.id.iv_close);
            tvConfirm.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginFailDialog.dismiss();
                    // With a network, a retry restarts the progress from zero and asks the
                    // presenter again; the answer returns through showUserInfo or showLoginError.
                    // Without a network, the splash just closes.
                    if (NetworkUtils.isNetworkConnected(v.getContext())) {
                        progress = 0;
                        if (countDownTimer != null) {
                            // Cancel followed by start restarts the same timer from its full 20000
                            // ms.
                            countDownTimer.cancel();
                            countDownTimer.start();
                        }
                        presenter.loadUserInfo();
                    } else {
                        finish();
                    }
                }
            }));
            ivClose.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginFailDialog.dismiss();
                    // The timer is stopped so its restart loop cannot keep running while the
                    // splash closes.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finish();
                }
            }));
            // The texts are chosen once, when the dialog is built, but the confirm handler checks
            // the network again on click, so the action taken can differ from the label if the
            // state changed.
            if (NetworkUtils.isNetworkConnected(this)) {
                tvTitle.setText("登陆失败");
                tvTip.setText("请点击重试");
                tvConfirm.setText("重新登陆");
            } else {
                tvTitle.setText("网络连接失败");
                tvTip.setText("请检查网络后重新登陆");
                tvConfirm.setText("确定");
            }
        }
    }

    private void showAgreementDialog() {
        agreementDialog = DialogUtils.showDialog(this, R.layout.dialog_xy, 0.8f, 0, Gravity.CENTER);
        TextView tvXY = agreementDialog.findViewById(R.id.tv_xy);
        TextView tvConfirm = agreementDialog.findViewById(R.id.tv_confirm);
        ((TextView) agreementDialog.findViewById(R.id.tv_title)).setText("欢迎使用清理");
        ((TextView) agreementDialog.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.clear_xy));
        agreementDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent(SplashOutActivity.this, LogInnerType.B_YSXY_NO);
                LogReporter.logInnerEvent(LogInnerType.B_YSXY_NO);
                agreementDialog.dismiss();
                finish();
            }
        }));
        tvConfirm.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores consent so later launches skip this dialog; identifiers are initialised
                // only after consent is given.
                SpUtils.putBoolean2(v.getContext(), "xy_confirm", true);
                AppStarter.initIdentifiers(BaseApplication.getInstance());
                UmengReporter.reportEvent(SplashOutActivity.this, LogInnerType.B_YSXY_YES);
                LogReporter.logInnerEvent(LogInnerType.B_YSXY_YES);
                agreementDialog.dismiss();
                progressText.setVisibility(View.VISIBLE);
                progressLine.setVisibility(View.VISIBLE);
                startProgressTimer();
                loadSplashAd();
                // This path asks the presenter for user info instead of polling the login state,
                // and showUserInfo then requests the tabs.
                presenter.loadUserInfo();
            }
        }));
        // 屏蔽弹窗的按键（包括返回键）
        agreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, so back cannot dismiss the dialog and only
                // the two buttons close it.
                return true;
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder("您可通过阅读完整版《用户协议》和《隐私协议》了解详细信息。如您同意，请点击同意开始接受我们的服务。");
        // Offsets 9 to 15 cover 《用户协议》 and 16 to 22 cover 《隐私协议》, brackets included; editing the
        // sentence means moving these offsets.
        builder.setSpan(new UserAgreementClickSpan(), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PrivacyClickSpan(), 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpan onClick handlers; the transparent
        // highlight hides the tap tint.
        tvXY.setMovementMethod(LinkMovementMethod.getInstance());
        tvXY.setHighlightColor(getResources().getColor(R.color.color_transparent));
        tvXY.setText(builder);
    }

    private void startProgressTimer() {
        // Ticking every 66 ms for 20000 ms gives about 303 ticks, and 303 × 0.33 ≈ 100, so the bar
        // fills in roughly 20 s before onFinish restarts the timer.
        countDownTimer = new CountDownTimer(20000, 66) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress += 0.33;
                progressLine.setProgress((float) progress);
                int temp = (int) progress;
                // The text is clamped at 100 because progress keeps rising across restarts.
                progressText.setText("加载中" + (temp >= 100 ? 100 : temp) + "%...");
            }

            @Override
            public void onFinish() {
                // 计时结束后重新开始，直到跳转（或 onDestroy 取消）
                countDownTimer.start();
            }
        }.start();
    }

    private void checkLoginStateAndRetry() {
        // State 1 counts as loaded user info, state 2 shows the failure dialog, and any other
        // value is checked again later.
        if (UserLoginManager.loginState == 1) {
            userInfoLoaded = true;
            tryEnterMain();
        } else if (UserLoginManager.loginState == 2) {
            showLoginFailDialog();
        } else {
            retryCount++;
            // Each delay is one second longer than the last, so checks run at 0, 1, 3, 6 and 10 s;
            // at the 10 s check retryCount reaches 5 and the dialog shows instead.
            if (retryCount <= 4) {
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLoginStateAndRetry();
                    }
                }, retryCount * 1000);
            } else {
                showLoginFailDialog();
            }
        }
    }



    /**
     * 尝试进入主界面：当用户信息、Tab 配置和开屏广告都准备好时跳转
     */
    private void tryEnterMain() {
        // Called after each flag is set, and it passes only once all three are true. The timer is
        // cancelled first so onFinish cannot restart it after leaving.
        if (userInfoLoaded && adLoaded && tabLoaded) {
            if (countDownTimer != null) countDownTimer.cancel();
            UmengReporter.reportEvent(SplashOutActivity.this, LogInnerType.HOME_LOAD);
            LogReporter.logInnerEvent(LogInnerType.HOME_LOAD);
            startActivity(MainTabActivity.class);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Result result) {
        // Only the splash_ad_is_load message is handled; other messages are ignored.
        switch (result.getMessage()) {
            case "splash_ad_is_load":
                adLoaded = true;
                tryEnterMain();
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // 用户信息加载成功后，标记 userInfoLoaded
        userInfoLoaded = true;
        // Tabs are requested here only if they have not loaded yet, which covers the consent path,
        // where loadTabs is not called directly.
        if (!tabLoaded) {
            presenter.loadTabs();
        }
        tryEnterMain();
    }

    @Override
    public void showLoginError() {
        showLoginFailDialog();
    }

    @Override
    public void showTabs(List<TabBean> data) {

        tabLoaded = true;
        // Copies the open flag of the first tab into AppConfig; an empty list makes get(0) throw,
        // after tabLoaded is already set.
        AppConfig.newsTabOpen = data.get(0).open;
        tryEnterMain();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
        // Registering here lets the splash_ad_is_load event reach onEvent, and onDestroy
        // unregisters it.
        EventBus.getDefault().register(SplashOutActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(SplashOutActivity.this);
        // The progress timer and a pending login-state poll stop with the activity.
        if (countDownTimer != null) countDownTimer.cancel();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Dialogs that are still showing are dismissed so their windows do not outlive the
        // activity.
        if (loginFailDialog != null && loginFailDialog.isShowing()) {
            loginFailDialog.dismiss();
            loginFailDialog = null;
        }
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the splash closes only through a dialog button or the jump to the
        // main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens XYActivity with xy = 1, the value that selects the user agreement page, and draws the
     * link blue without an underline.
     */
    public class UserAgreementClickSpan extends ClickableSpan {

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

    /**
     * Opens XYActivity with xy = 2, the value that selects the privacy page, styled like the
     * agreement link.
     */
    public class PrivacyClickSpan extends ClickableSpan {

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
