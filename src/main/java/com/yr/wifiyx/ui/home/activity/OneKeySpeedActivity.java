/*
 * Plays a two-second circular progress and then shows a random speed-up percentage, drawn before
 * the timer starts from 10 to 30 or from a configured range. Each tick sets the circle and
 * percentage text. onFinish fills the circle, shows the result and stores the use_one_key_speed
 * flag. The timer is cancelled in onDestroy.
 */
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
import com.yr.wifiyx.widget.circlerogress.CCircleProgress;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.Random;

/**
 * One-key speed-up: a progress phase, then how much faster the network got. Marks the speed-up as
 * used, which turns the home header green while the countdown the home page started runs.
 */
public class OneKeySpeedActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private CCircleProgress circleProgress;
    private TextView tvProgress;
    private LinearLayout llProgress;
    private LinearLayout llResult;
    private TextView tvResult;
    private CountDownTimer speedTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_speed;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        circleProgress = findViewById(R.id.circle_progress);
        tvProgress = findViewById(R.id.tv_progress);
        llProgress = findViewById(R.id.ll_progress);
        llResult = findViewById(R.id.ll_result);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    public void initData() {
        int min = 10;
        int max = 30;
        ToolConfigNewBean toolConfig = AppConfig.toolConfig;
        // The configured range is used only when its max is positive; with the defaults the
        // percentage is 10 to 29.
        if (toolConfig != null && toolConfig.TOOL_ONE_KEY_ACCELERATION != null && toolConfig.TOOL_ONE_KEY_ACCELERATION.max > 0) {
            min = toolConfig.TOOL_ONE_KEY_ACCELERATION.min;
            max = toolConfig.TOOL_ONE_KEY_ACCELERATION.max;
        }
        // In [min, max - 1], as the home page draws its tool figures.
        final int percent = new Random().nextInt(max - min) + min;
        speedTimer = new CountDownTimer(2000, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each 20 ms tick over 2000 ms maps remaining time to a percentage. For example,
                // 600 ms left gives 100 - 30 = 70.
                int progress = (int) (100 - millisUntilFinished / 20);
                circleProgress.setProgress(progress);
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onFinish() {
                // The circle is set to 100 explicitly, since the last tick can arrive just short
                // of the full value.
                circleProgress.setProgress(100);
                llProgress.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                tvResult.setText("网络速度已提升" + percent + "%");
                // The flag is written only when the timer finishes, so leaving the screen early
                // does not mark the speed-up as used.
                SpUtils.putBoolean2(OneKeySpeedActivity.this, "use_one_key_speed", true);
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
        // Cancelling stops pending ticks and onFinish, including the flag write, once the screen
        // is destroyed.
        speedTimer.cancel();
    }
}
