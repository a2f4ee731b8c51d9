/*
 * Runs three simple home tool screens: one-key speed, super power and network speed. Each shows a
 * progress view that gives way to a result view after four seconds of looper time. setUp clears
 * the static tool config, so only the network speed test runs with one. runToResult checks that
 * the result starts hidden, advances the clock, checks the swap and returns the result text.
 */
package com.yr.wifiyx.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.second.phone.clean.R;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.config.AppConfig;
import app.util.SpUtils;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class HomeToolScreensTest {

    @Before
    public void setUp() {
        AppTestState.reset();
        AppConfig.toolConfig = null;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The intent's target class is set here, so callers only supply extras.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static String runToResult(Activity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.ll_result).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_result).getVisibility());
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void oneKeySpeedMarksSpeedUpUsedWhenDone() {
        OneKeySpeedActivity activity = start(OneKeySpeedActivity.class, new Intent());
        // use_one_key_speed turns from false to true only when the run finishes.
        assertFalse(SpUtils.getBoolean(activity, "use_one_key_speed", false));
        assertTrue(runToResult(activity).startsWith("网络速度已提升"));
        assertTrue(SpUtils.getBoolean(activity, "use_one_key_speed", false));
    }

    @Test
    public void superPowerMarksVisitThenFinishWithTime() {
        long before = System.currentTimeMillis();
        // A power_time of 17 appears as the minutes at the end of the result. The flag moves from
        // 2 during the run to 1, with a time no earlier than the test's start.
        SuperPowerActivity activity = start(SuperPowerActivity.class, new Intent().putExtra("power_time", 17));
        assertEquals(2, SpUtils.getInt(activity, "super_power_finish", 0));
        assertTrue(runToResult(activity).endsWith("延长17分钟"));
        assertEquals(1, SpUtils.getInt(activity, "super_power_finish", 0));
        assertTrue(SpUtils.getLong(activity, "super_power_finish_time", 0L) >= before);
    }

    @Test
    public void networkSpeedShowsSpeedInConfiguredRange() {
        AppConfig.toolConfig = new ToolConfigNewBean();
        AppConfig.toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT = new ToolConfigNewBean.ToolNetworkSpeedMeasurementBean();
        AppConfig.toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT.min = 50;
        AppConfig.toolConfig.TOOL_NETWORK_SPEED_MEASUREMENT.max = 60;
        String result = runToResult(start(NetworkSpeedActivity.class, new Intent()));
        // Removes every non-digit, so a result holding 57 and a unit yields 57. The number must
        // lie from 50 up to but not including 60.
        int speed = Integer.parseInt(result.replaceAll("\\D", ""));
        assertTrue(result, speed >= 50 && speed < 60);
    }
}
