/*
 * Robolectric tests of VirusScanActivity's timed scan, its skip control, back during the scan, and
 * what the ad does on first and repeat visits. They read the "virus_scan_finish" flag, which is 2
 * while scanning and 1 at the result, along with the stored "virus_scan_finish_time" and the
 * queued inner events. A first visit with the network up ends at the interstitial. A repeat visit,
 * seeded with a stored finish time, waits for the timed scan even when the ad shows.
 */
package com.yr.wifiyx.ui.home.activity;

import static com.yr.wifiyx.ui.home.activity.InnerLog.count;
import static com.yr.wifiyx.ui.home.activity.InnerLog.flag;
import static com.yr.wifiyx.ui.home.activity.InnerLog.idle;
import static com.yr.wifiyx.ui.home.activity.InnerLog.noNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.second.phone.clean.R;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class VirusScanActivityTest {

    @Before
    public void setUp() {
        InnerLog.hold();
    }

    @After
    public void tearDown() {
        InnerLog.release();
    }

    private static long finishTime(Context c) {
        // Zero until a scan reaches its result.
        return SpUtils.getLong(c, "virus_scan_finish_time", 0L);
    }

    @Test
    public void scanRunsToResultAndStoresFinish() {
        noNetwork();
        VirusScanActivity a = Robolectric.setupActivity(VirusScanActivity.class);
        View result = a.findViewById(R.id.ll_dh_b);
        assertEquals(2, flag(a, "virus_scan_finish"));

        // At 1800 ms the counter tv_content reads 100, yet the result is still hidden and no
        // finish time is stored.
        idle(500 + 1300);
        assertEquals("100", ((android.widget.TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(0L, finishTime(a));

        // 3000 ms later, 4800 in all, the result shows, the flag becomes 1, and a finish time and
        // one PAGE_BDCSWC_LOAD are recorded.
        idle(3000);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(1, flag(a, "virus_scan_finish"));
        assertTrue(finishTime(a) > 0);
        assertEquals(1, count(LogInnerType.PAGE_BDCSWC_LOAD));

        InnerLog.clickTitleBack(a.findViewById(R.id.title_bar));
        assertEquals(1, count(LogInnerType.BTN_BDCSWC_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void skipRunsResultStepOnce() {
        noNetwork();
        VirusScanActivity a = Robolectric.setupActivity(VirusScanActivity.class);
        // The skip comes at 600 ms, before the counter has reached 100 at 1800.
        idle(600);
        a.findViewById(R.id.tv_cancel).performClick();
        // 6000 ms outlasts both the skip's path and the original timers; a single page event shows
        // the result step ran once.
        idle(6000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_b).getVisibility());
        assertEquals(1, count(LogInnerType.PAGE_BDCSWC_LOAD));
        assertEquals(1, flag(a, "virus_scan_finish"));
    }

    /** A skip once the countdown has ended on its own adds no second result step. */
    @Test
    public void skipAfterCountdownRunsResultStepOnce() {
        noNetwork();
        VirusScanActivity a = Robolectric.setupActivity(VirusScanActivity.class);
        // By 1800 ms the countdown has already ended, so this skip comes after it.
        idle(500 + 1300);
        a.findViewById(R.id.tv_cancel).performClick();
        idle(6000);
        assertEquals(1, count(LogInnerType.PAGE_BDCSWC_LOAD));
    }

    @Test
    public void backDuringScanLeaves() {
        noNetwork();
        VirusScanActivity a = Robolectric.setupActivity(VirusScanActivity.class);
        idle(600);
        InnerLog.clickTitleBack(a.findViewById(R.id.title_bar));
        // Back during the scan logs BTN_BDCS_BACK, not the result screen's BTN_BDCSWC_BACK.
        assertEquals(1, count(LogInnerType.BTN_BDCS_BACK));
        assertTrue(a.isFinishing());
    }

    /** On a first scan the shown interstitial ends the scan at once; the timers add nothing. */
    @Test
    public void shownScanAdEndsFirstScan() {
        // The network is up, so the interstitial shows on this first scan.
        VirusScanActivity a = Robolectric.setupActivity(VirusScanActivity.class);
        idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_b).getVisibility());
        assertEquals(1, flag(a, "virus_scan_finish"));
        // Idling through the remaining timers checks that they add no second result.
        idle(6000);
        assertEquals(1, count(LogInnerType.PAGE_BDCSWC_LOAD));
    }

    /** A repeat visit keeps the timed scan even when the ad shows. */
    @Test
    public void repeatVisitWaitsForTimedScan() {
        // A stored finish time of 1 marks this as a repeat visit.
        SpUtils.putLong2(RuntimeEnvironment.getApplication(), "virus_scan_finish_time", 1L);
        VirusScanActivity a = Robolectric.setupActivity(VirusScanActivity.class);
        idle(100);
        assertEquals(View.GONE, a.findViewById(R.id.ll_dh_b).getVisibility());
        assertEquals(2, flag(a, "virus_scan_finish"));
        // 4800 ms, the same full scan length as in the first test.
        idle(500 + 1300 + 3000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_b).getVisibility());
        assertEquals(1, flag(a, "virus_scan_finish"));
        // Greater than the seeded 1, so reaching the result stored a new time.
        assertTrue(finishTime(a) > 1L);
    }
}
