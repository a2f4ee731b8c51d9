/*
 * Runs three tool screens (phone cooling, trash cleaning and phone speed) under Robolectric,
 * advancing the main looper clock by hand. setUp installs a tool config with a 600 time for each
 * tool and a 40 to 45 cooling range. It also removes the active network so that ads fail and each
 * screen must reach its result without one; the ad tests restore the saved network. Each screen
 * stores a finish flag in preferences: 2 while its run is underway, and 1 plus a matching _time
 * entry once it completes. Leaving early must leave the flag at 2.
 */
package com.yr.wifiyx.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.second.phone.clean.R;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.config.AppConfig;
import app.net.TestBackend;
import app.util.SpUtils;
import backend.BackendServer;
import c.c.d.b.StubAds;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class CoolCleanSpeedActivitiesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        server = TestBackend.start();
        ToolConfigNewBean config = new ToolConfigNewBean();
        config.TOOL_MOBILE_PHONE_COOLING = new ToolConfigNewBean.ToolMobilePhoneCoolingBean();
        config.TOOL_MOBILE_PHONE_COOLING.time = 600;
        config.TOOL_MOBILE_PHONE_COOLING.min = 40;
        config.TOOL_MOBILE_PHONE_COOLING.max = 45;
        config.TOOL_GARBAGE_CLEAN_TIME = new ToolConfigNewBean.ToolGarbageCleanTimeBean();
        config.TOOL_GARBAGE_CLEAN_TIME.time = 600;
        config.TOOL_MOBILE_ACCELERATION = new ToolConfigNewBean.ToolMobileAccelerationBean();
        config.TOOL_MOBILE_ACCELERATION.time = 600;
        AppConfig.toolConfig = config;
        // No network: every ad load fails, and the screens must go on by themselves.
        network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() {
        // Clearing the static config keeps it from reaching other test classes.
        AppConfig.toolConfig = null;
        server.stop();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Builds and sets up the screen with at most one int extra; a null extra name sends a plain
     * intent.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, String extra, int value) {
        Intent intent = new Intent(app, type);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int flag(String key) {
        return SpUtils.getInt(app, key, 0);
    }

    private long time(String key) {
        // Finish times are stored under the flag's key with _time appended, for example
        // phone_cool_finish_time.
        return SpUtils.getLong(app, key + "_time", 0L);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pressBack(Activity a) {
        // Sends a back key-down straight to onKeyDown.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void coolingCountsDownToTheResult() {
        PhoneCoolingActivity a = start(PhoneCoolingActivity.class, null, 0).get();
        // Right after setup the flag is 2. After 3300 ms cooling has completed: the flag is 1, the
        // time is stamped and the second panel shows.
        assertEquals(2, flag("phone_cool_finish"));
        idle(3300);
        assertEquals(1, flag("phone_cool_finish"));
        assertTrue(time("phone_cool_finish") > 0);
        assertTrue(shown(a, R.id.ll_phone_cool_b));
        // Five more seconds bring up the result panels, with the ad loading tip gone since no ad
        // could load.
        idle(5000);
        assertTrue(shown(a, R.id.ll_dh_c));
        assertTrue(shown(a, R.id.ll_temp));
        assertFalse(shown(a, R.id.ll_ad_load_tip));
        // The temperature may carry a fraction, so it is parsed as a float and truncated. It must
        // lie in the configured range, from 40 up to but not including 45.
        int temp = (int) Float.parseFloat(text(a, R.id.tv_cool_num_finish));
        assertTrue(temp >= 40 && temp < 45);
    }

    @Test
    public void coolingBackDuringTheRunFinishesWithTheFlagLeftAtTwo() {
        ActivityController<PhoneCoolingActivity> c = start(PhoneCoolingActivity.class, null, 0);
        PhoneCoolingActivity a = c.get();
        idle(1000);
        // The title bar's back control.
        ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        assertTrue(a.isFinishing());
        // Leaving through the title bar finishes without moving the task back, unlike a back press
        // after entering from outside the app.
        assertFalse(shadowOf(a).isTaskMovedToBack());
        // After the activity is destroyed, ten seconds of looper time show that no leftover timer
        // marks the run finished.
        c.pause().stop().destroy();
        idle(10000);
        assertEquals(2, flag("phone_cool_finish"));
    }

    @Test
    public void coolingAgainWithinTheIntervalShowsTheCooledResultAndBackFromOutsideMovesBack() {
        // A finish time of now puts this launch inside the repeat interval, and
        // enter_activity_from_out_app marks it as opened from outside the app.
        SpUtils.putLong2(app, "phone_cool_finish_time", System.currentTimeMillis());
        SpUtils.putBoolean2(app, "enter_activity_from_out_app", true);
        PhoneCoolingActivity a = start(PhoneCoolingActivity.class, null, 0).get();
        // Inside the interval the flag is already 1 after setup, so no new run is started.
        assertEquals(1, flag("phone_cool_finish"));
        idle(5000);
        assertTrue(shown(a, R.id.ll_finish));
        pressBack(a);
        assertTrue(a.isFinishing());
        // When opened from outside, back moves the task to the background as well as finishing.
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void coolingWithAnAdShowsItThenTheResultAndRecordsTheFinish() {
        // With the network restored, 100 ms is enough to reach the result and record the finish.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        PhoneCoolingActivity a = start(PhoneCoolingActivity.class, null, 0).get();
        idle(100);
        assertTrue(shown(a, R.id.ll_dh_c));
        assertEquals(1, flag("phone_cool_finish"));
        assertTrue(time("phone_cool_finish") > 0);
    }

    @Test
    public void cleanerScansAndClearsTheTrashToTheFinishCard() {
        CCleanerActivity a = start(CCleanerActivity.class, "trash", 300).get();
        assertEquals(2, flag("c_cleaner_finish"));
        idle(1000);
        // While scanning, the app-name label starts with the scanning prefix.
        assertTrue(text(a, R.id.tv_sm_app_name).startsWith("正在扫描："));
        // Another 28 seconds cover both the scan and the clear.
        idle(28000);
        // The scan counts up to the trash extra; clearing counts it down to zero.
        assertEquals("300", text(a, R.id.tv_trash));
        assertEquals("0", text(a, R.id.tv_trash_clear));
        assertTrue(shown(a, R.id.rl_clear_finish));
        assertEquals(1, flag("c_cleaner_finish"));
        assertTrue(time("c_cleaner_finish") > 0);
    }

    @Test
    public void cleanerWithAnAdShowsItThenTheFinishCardAndItsNativeAd() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        CCleanerActivity a = start(CCleanerActivity.class, "trash", 300).get();
        idle(100);
        assertEquals(1, flag("c_cleaner_finish"));
        assertTrue(time("c_cleaner_finish") > 0);
        assertTrue(shown(a, R.id.rl_clear_finish));
        // The finish card's native ad adds at least one view to its container.
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount() > 0);
    }

    @Test
    public void speedRunsItsSequenceToTheResultAndBackAfterFinishes() {
        // The ram extra of 400 comes back as 400.0 in the result, so the screen shows it as a
        // float.
        PhoneSpeedActivity a = start(PhoneSpeedActivity.class, "ram", 400).get();
        assertEquals(2, flag("phone_speed_finish"));
        // Twelve seconds take the run to completion, and eight more bring up the result panel.
        idle(12000);
        assertEquals(1, flag("phone_speed_finish"));
        assertTrue(time("phone_speed_finish") > 0);
        idle(8000);
        assertTrue(shown(a, R.id.ll_dh_c));
        assertEquals("400.0", text(a, R.id.tv_speed_num_second));
        // After the result, iv_back finishes the activity.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void speedWithAnAdShowsTheResultOnceItIsClosedAndRecordsTheFinish() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        PhoneSpeedActivity a = start(PhoneSpeedActivity.class, "ram", 400).get();
        idle(100);
        // While the ad dialog is up the flag stays 2. Only clicking the view tagged as the close
        // control in the dialog's view tree shows the result and sets the flag to 1.
        assertEquals(2, flag("phone_speed_finish"));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(StubAds.TAG_CLOSE).performClick();
        idle(100);
        assertTrue(shown(a, R.id.ll_dh_c));
        assertEquals(1, flag("phone_speed_finish"));
        assertTrue(time("phone_speed_finish") > 0);
    }

    @Test
    public void speedWithoutTheConfigRunsItsSequenceToTheResult() {
        // Even with no tool config at all, the speed screen reaches its result within 20 seconds.
        AppConfig.toolConfig = null;
        PhoneSpeedActivity a = start(PhoneSpeedActivity.class, "ram", 400).get();
        idle(20000);
        assertTrue(shown(a, R.id.ll_dh_c));
        assertEquals(1, flag("phone_speed_finish"));
    }

    @Test
    public void speedBackDuringTheRunFinishesWithTheFlagLeftAtTwo() {
        ActivityController<PhoneSpeedActivity> c = start(PhoneSpeedActivity.class, "ram", 400);
        idle(3000);
        // Backing out after 3 seconds and destroying the screen leaves the flag at 2, even after
        // the 20 seconds a full run takes.
        pressBack(c.get());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        idle(20000);
        assertEquals(2, flag("phone_speed_finish"));
    }
}
