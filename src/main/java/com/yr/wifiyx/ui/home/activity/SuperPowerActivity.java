package com.yr.wifiyx.ui.home.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.widget.lineprogress.LineProgress;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.Random;

/**
 * Super power saving: scans with progress, then shows the battery time gained (extra "power_time",
 * minutes) and how many apps were closed. The finish flags feed the home page's card.
 */
public class SuperPowerActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private LineProgress lineProgress;
    private TextView tvProgress;
    private LinearLayout llProgress;
    private LinearLayout llResult;
    private TextView tvResult;
    private CountDownTimer scanTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_power;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        lineProgress = findViewById(R.id.line_progress);
        tvProgress = findViewById(R.id.tv_progress);
        llProgress = findViewById(R.id.ll_progress);
        llResult = findViewById(R.id.ll_result);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    public void initData() {
        // 2 while saving is in progress; replaced by 1 once it is finished.
        SpUtils.putInt2(this, "super_power_finish", 2);
        // Without the extra, the result shows 0 minutes.
        final int powerTime = getIntent().getIntExtra("power_time", 0);
        int min = 3;
        int max = 10;
        ToolConfigNewBean toolConfig = AppConfig.toolConfig;
        // This tool is driven by appMin and appMax, used only when appMax is positive.
        if (toolConfig != null && toolConfig.TOOL_SUPER_POWER_SAVING != null && toolConfig.TOOL_SUPER_POWER_SAVING.appMax > 0) {
            min = toolConfig.TOOL_SUPER_POWER_SAVING.appMin;
            max = toolConfig.TOOL_SUPER_POWER_SAVING.appMax;
        }
        // nextInt needs max above min; the result lies in [min, max - 1], so the defaults give 3
        // to 9.
        final int apps = new Random().nextInt(max - min) + min;
        scanTimer = new CountDownTimer(2000, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Runs 2000 ms with a tick every 20 ms; 400 ms left gives 100 - 20 = 80.
                int progress = (int) (100 - millisUntilFinished / 20);
                lineProgress.setProgress(progress);
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onFinish() {
                lineProgress.setProgress(100);
                llProgress.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                tvResult.setText("已关闭" + apps + "个耗电应用\n电池使用时间延长" + powerTime + "分钟");
                // The finish state and its time are written only here, so leaving early keeps the
                // value 2.
                SpUtils.putInt2(SuperPowerActivity.this, "super_power_finish", 1);
                SpUtils.putLong2(SuperPowerActivity.this, "super_power_finish_time", System.currentTimeMillis());
            }
        }.start();
    }

    @Override
    public void initListener() {
        titleBar.setBackListener(new CommonTitleBar.OnBackListener() {
            @Override
            public void onBack(View v) {
                // The bar closes the screen itself.
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from writing the finish flags after the screen is gone.
        scanTimer.cancel();
    }
}
