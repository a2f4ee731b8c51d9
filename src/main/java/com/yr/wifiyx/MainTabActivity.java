package com.yr.wifiyx;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.common.Result;
import app.config.AppConfig;
import app.init.logreport.UmengReporter;
import app.log.report.LogReporter;
import app.update.AppUpdater;
import app.util.DebouncedClickListener;
import app.util.SpUtils;
import app.util.ToastUtils;
import lib.app.main.helper.tab.TabHelper;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.ui.home.activity.OneKeySpeedActivity;
import com.yr.wifiyx.ui.home.activity.PhoneCoolingActivity;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.tab.BaseTabGroup;
import com.yr.wifiyx.widget.tab.FragmentHostTabGroup;
import com.yr.wifiyx.widget.tab.TabType;

import app.obrira.view.NewsFeedFragment;
import org.greenrobot.eventbus.EventBus;
import home.fragment.HomeFragment;

/**
 * Main screen with a home tab, an optional news tab and two guide overlays.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

    private FragmentHostTabGroup tabGroup;
    private LinearLayout tabContainer;
    private FrameLayout phoneCoolingView;
    private FrameLayout oneKeySpeedView;
    private boolean backPressed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // This uses views assigned in initData, so initData must already have run.
        if (SpUtils.getBoolean(this, "user_guide", false)) {
            phoneCoolingView.setVisibility(View.GONE);
            oneKeySpeedView.setVisibility(View.GONE);
        }
        // The flag is set after the check, so the overlays stay visible on the first run and are
        // hidden on every later one.
        SpUtils.putBoolean2(this, "user_guide", true);
    }


    @Override
    public void initData() {
        phoneCoolingView = findViewById(R.id.fl_phone_cooling);
        phoneCoolingView.setOnClickListener(new DebouncedClickListener(this));
        oneKeySpeedView = findViewById(R.id.fl_one_key_speed);
        oneKeySpeedView.setOnClickListener(new DebouncedClickListener(this));
        tabGroup = findViewById(R.id.main_tab_group);
        tabContainer = findViewById(android.R.id.tabs);
        // Labels and fragments must be added in the same order and under the same flag, so that
        // index i matches. Index 1 exists only when newsTabOpen is 1.
        TabHelper.addTab(tabContainer, "首页", TabType.getEnum("home").resId);
        if (AppConfig.newsTabOpen == 1) {
            TabHelper.addTab(tabContainer, "新闻", TabType.getEnum("news").resId);
        }
        tabGroup.setup(0);
        tabGroup.addTab(HomeFragment.class, null);
        if (AppConfig.newsTabOpen == 1) {
            tabGroup.addTab(NewsFeedFragment.class, null);
        }
        tabGroup.setCurrentTab(0);
        tabGroup.setOnTabChangeListener(new BaseTabGroup.OnTabChangeListener() {
            @Override
            public void onTabChanged(int index) {
                // With the news tab off, index 1 never occurs.
                switch (index) {
                    case 0:
                        UmengReporter.reportEvent(context, LogInnerType.HOME_TAB);
                        LogReporter.logInnerEvent(LogInnerType.HOME_TAB);
                        break;
                    case 1:
                        UmengReporter.reportEvent(context, LogInnerType.BTN_NEWS);
                        LogReporter.logInnerEvent(LogInnerType.BTN_NEWS);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click handled here clears this flag.
        SpUtils.putBoolean2(v.getContext(), "enter_activity_from_out_app", false);
        switch (v.getId()) {
            case R.id.fl_phone_cooling:
                UmengReporter.reportEvent(context, LogInnerType.GUID_SJJW_CLICK);
                LogReporter.logInnerEvent(LogInnerType.GUID_SJJW_CLICK);
                startActivity(PhoneCoolingActivity.class);
                // The overlay is hidden 300 ms after the activity is started, not at once.
                phoneCoolingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        phoneCoolingView.setVisibility(View.GONE);
                    }
                }, 300);
                break;
            case R.id.fl_one_key_speed:
                UmengReporter.reportEvent(context, LogInnerType.GUID_YJJS_CLICK);
                LogReporter.logInnerEvent(LogInnerType.GUID_YJJS_CLICK);
                startActivity(OneKeySpeedActivity.class);
                oneKeySpeedView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        oneKeySpeedView.setVisibility(View.GONE);
                        // Finishing the speed guide shows the cooling overlay, so the two guides
                        // run one after the other.
                        phoneCoolingView.setVisibility(View.VISIBLE);
                    }
                }, 300);
                EventBus.getDefault().post(new Result("start_one_key_down_time"));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
        requestAppPermissions();
        AppUpdater.checkUpdate(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // A second back press within 2000 ms finishes the activity; the first only shows a toast
        // and arms the flag.
        if (this.backPressed) {
            finish();
        } else {
            ToastUtils.show(getString(R.string.back_confirm));
            this.backPressed = true;
            // The flag resets after 2 seconds, so a later press shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
        // Back is always consumed here, so the default back handling in super never runs.
        return true;
    }

}
