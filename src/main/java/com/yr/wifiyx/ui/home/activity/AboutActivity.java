/*
 * Shows the about screen: it fills in the company name and version, shows either an update row or
 * a plain version tip depending on a stored flag, and opens the privacy page. Views are looked up
 * in initData, so initListener depends on initData having run before it. Taps on the update and
 * privacy rows go through DebouncedClickListener to onClick, which tells them apart by view id.
 */
package com.yr.wifiyx.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.news.contract.NewsContract;
import app.news.model.NewsModel;
import app.news.presenter.NewsPresenter;
import app.init.logreport.UmengReporter;
import app.log.report.LogReporter;
import app.update.AppUpdater;
import app.util.AppInfo;
import app.util.DebouncedClickListener;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.ui.splash.activity.XYActivity;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

/**
 * 关于activity
 */
public class AboutActivity extends BaseActivity<NewsPresenter, NewsModel> implements NewsContract.View,
        View.OnClickListener {

    private CommonTitleBar titleBar;

    private TextView companyText;
    private TextView versionTipText;
    private TextView updateText;
    private TextView versionText;
    private TextView privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initListener() {
        // companyText is only assigned in initData, so this line needs initData to have run first
        // or it dereferences null.
        companyText.setText("示例软件工作室");
    }

    @Override
    public void initView() {
        // presenter and model are inherited from BaseActivity; this binds this view to them.
        presenter.bind(this, model);
    }

    @Override
    public void initData() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundResource(R.drawable.title_background_blue);
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                // This listener only reports the tap to both analytics services; it makes no
                // finish call itself.
                UmengReporter.reportEvent(v.getContext(), LogInnerType.BTN_BACK);
                LogReporter.logInnerEvent(LogInnerType.BTN_BACK);
            }
        });
        companyText = findViewById(R.id.tv_name_company);
        versionTipText = findViewById(R.id.tv_version_tip);
        updateText = findViewById(R.id.tv_update);
        // Both rows wrap this activity in DebouncedClickListener, so their taps arrive in onClick
        // below.
        updateText.setOnClickListener(new DebouncedClickListener(this));
        versionText = findViewById(R.id.tv_version);
        versionText.setText("版本号：V" + AppInfo.getVersionName(this));

        // 隐私政策
        privacyText = findViewById(R.id.tv_ys);
        privacyText.setOnClickListener(new DebouncedClickListener(this));

        // The stored "app_update" flag picks which row is shown. A missing key reads as false, so
        // the version tip shows and the update row stays hidden.
        if (SpUtils.getBoolean(this, "app_update", false)) {
            versionTipText.setVisibility(View.GONE);
            updateText.setVisibility(View.VISIBLE);
        } else {
            versionTipText.setVisibility(View.VISIBLE);
            updateText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                LogReporter.logInnerEvent(LogInnerType.BTN_REFRESH);
                AppUpdater.checkUpdate(this, true);
                break;
            case R.id.tv_ys: {
                UmengReporter.reportEvent(v.getContext(), LogInnerType.BTN_PRIVATE);
                LogReporter.logInnerEvent(LogInnerType.BTN_PRIVATE);
                Bundle bundle = new Bundle();
                // XYActivity receives the "xy" extra; 2 is the value this screen sends from the
                // privacy row.
                bundle.putInt("xy", 2);
                startActivity(XYActivity.class, bundle);
                break;
            }
        }
    }
}
