/*
 * Shared helper for the home-screen activity tests. Tests call hold() in setUp and release() in
 * tearDown to reset static state and swap LogReporter's timer fields and flush interval. count()
 * reads the inner events queued in shared preferences under "log_crash_inner" and tallies those of
 * one type. The remaining helpers step the main looper, press the title bar's back control, drop
 * the active network and read integer preference flags.
 */
package com.yr.wifiyx.ui.home.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.report.LogReporter;
import app.util.SpUtils;
import testutil.AppTestState;

/** Reads LogReporter's stored inner queue; holds its flush timer back while a screen test runs. */
final class InnerLog {

    private InnerLog() {
    }

    static void hold() {
        AppTestState.reset();
        // Clearing both timer fields drops any timer object an earlier test left in LogReporter's
        // statics.
        AppTestState.setStatic(LogReporter.class, "innerTimer", null);
        AppTestState.setStatic(LogReporter.class, "adTimer", null);
        // The interval goes from the 5000 that release() restores to 3,600,000, far beyond the
        // 20000 that is the longest idle in these tests, so the flush that would empty the queue
        // stays off while a test counts events.
        AppTestState.setStatic(LogReporter.class, "timerDuration", 3_600_000L);
    }

    /**
     * Clears the timers again and puts the interval back to 5000, so neither this test's timers
     * nor the long interval stay in the statics.
     */
    static void release() {
        AppTestState.setStatic(LogReporter.class, "innerTimer", null);
        AppTestState.setStatic(LogReporter.class, "adTimer", null);
        AppTestState.setStatic(LogReporter.class, "timerDuration", 5000L);
    }

    /** How many queued inner events are of this type. */
    static int count(LogInnerType type) {
        String queue = SpUtils.getString(RuntimeEnvironment.getApplication(), "log_crash_inner", null);
        // A missing or empty queue counts as zero, without parsing.
        if (queue == null || queue.isEmpty()) {
            return 0;
        }
        List<String> items = new Gson().fromJson(queue, new TypeToken<List<String>>() {
        }.getType());
        int n = 0;
        for (String item : items) {
            // Matches by substring on each stored JSON item. For PAGE_FXJC_LOAD it looks for
            // "ocode":"PAGE_FXJC_LOAD" with no space around the colon, and each item adds at most
            // one.
            if (item.contains("\"ocode\":\"" + type.name() + "\"")) {
                n++;
            }
        }
        return n;
    }

    static void idle(long millis) {
        // Runs the main-looper tasks due within the given time and advances the clock; the screen
        // tests use it to step through their timed steps.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The title bar's back control (its second child). */
    static void clickTitleBack(View titleBar) {
        ((ViewGroup) titleBar).getChildAt(1).performClick();
    }

    /** No active network: the ad stand-in's loads fail, so the screens' own timelines run. */
    static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // With null active network info, the shadow ConnectivityManager reports no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static int flag(Context context, String key) {
        // Zero when the key is absent; the tests expect 2 while a screen is still working and 1
        // once it reaches its result.
        return SpUtils.getInt(context, key, 0);
    }
}
