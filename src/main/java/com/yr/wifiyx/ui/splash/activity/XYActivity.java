/*
 * Shows one of two agreement pages in a WebView, picked by the int extra "xy" that the splash
 * screen's clickable spans pass: 1 loads the user agreement and 2 the privacy policy. Any other
 * value, including the default 0 when the extra is missing, leaves the title empty and loads
 * nothing.
 */
package com.yr.wifiyx.ui.splash.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.init.logreport.UmengReporter;
import app.log.report.LogReporter;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

public class XYActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private WebView webView;
    private int agreementType;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Read before the back listener is set, because that listener checks it.
        agreementType = getIntent().getIntExtra("xy", 0);
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web);
        titleBar.setBackgroundResource(R.drawable.title_background_blue);
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                // Only the privacy page reports a back event. The title bar closes the activity.
                if (agreementType == 2) {
                    UmengReporter.reportEvent(v.getContext(), LogInnerType.BTN_PRIVATE_BACK);
                    LogReporter.logInnerEvent(LogInnerType.BTN_PRIVATE_BACK);
                }
            }
        });
        // Title and URL are set together for each type, so a new page needs a case here and a
        // caller that passes its value.
        switch (agreementType) {
            case 1:
                titleBar.getCenterTextView().setText("用户协议");
                webView.loadUrl("http://docs.example/app/terms.html");
                break;
            case 2:
                titleBar.getCenterTextView().setText("隐私协议");
                webView.loadUrl("http://docs.example/app/privacy.html");
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xy;
    }
}
