/*
 * Plays a three-second animated progress and then shows a network speed. The speed is drawn at
 * random in initData before the timer starts, from the 500 to 2000 range or from a configured
 * range. The timer's ticks only drive the progress bar and percentage text, and onFinish hides the
 * progress panel and shows the result. The timer is cancelled in onDestroy.
 */
package com.yr.wifiyx.ui.home.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppConfig;

import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseActivity;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.widget.lineprogress.LineProgress;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.Random;

/**
 * Network speed test: measures with progress, then shows a speed in the configured range.
 */
public class NetworkSpeedActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private ImageView ivNetworkSpeed;
    private LineProgress lineProgress;
    private TextView tvProgress;
    private LinearLayout llProgress;
    private LinearLayout llResult;
    private TextView tvResult;
    private CountDownTimer speedTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        ivNetworkSpeed = findViewById(R.id.iv_network_speed);
        lineProgress = findViewById(R.id.line_progress);
        tvProgress = findViewById(R.id.tv_progress);
        llProgress = findViewById(R.id.ll_progress);
        llResult = findViewById(R.id.ll_result);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    public void initData() {
        int min = 500;
        int max = 2000;
        ToolConfigNewBean toolConfig = AppConfig.toolConfig;
        // A configured range replaces the defaults only when its max is positive; its min is then
        // taken as given.
        if (toolConfig != null && toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT != null && toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT.max > 0) {
            min = toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT.min;
            max = toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT.max;
        }
        // nextInt(max - min) returns 0 to max - min - 1, so the speed lies in [min, max - 1],
        // which is 500 to 1999 with the defaults. nextInt throws IllegalArgumentException when max
        // is not above min.
        final int speed = new Random().nextInt(max - min) + min;
        ivNetworkSpeed.setImageResource(R.drawable.zdh_network_speed);
        ((AnimationDrawable) ivNetworkSpeed.getDrawable()).start();
        ivNetworkSpeed.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_sf_alpha_network_speed));
        speedTimer = new CountDownTimer(3000, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is turned into a percentage in 30 ms steps. For example, 1500 ms
                // left gives 100 - 50 = 50, and the first tick, near 3000 ms, gives about 0.
                int progress = (int) (100 - millisUntilFinished / 30);
                lineProgress.setProgress(progress);
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onFinish() {
                ivNetworkSpeed.clearAnimation();
                // The progress panel is hidden and the result panel shown only after the full 3000
                // ms.
                llProgress.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                tvResult.setText("当前网速" + speed + "KB/s");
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
        // Cancelling stops pending ticks and onFinish from touching views after the screen is
        // destroyed.
        speedTimer.cancel();
    }
}
