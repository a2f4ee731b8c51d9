/*
 * Robolectric tests of PrivacyRisksActivity that step it with InnerLog's looper helper. They check
 * view visibility, the "privacy_risks_finish" flag, the stored "privacy_risks_finish_time" and the
 * queued inner events. Two tests drop the network so the video ad cannot load and the screen's own
 * timeline runs. The third leaves the network up, and the done view appears at once.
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
public class PrivacyRisksActivityTest {

    @Before
    public void setUp() {
        InnerLog.hold();
    }

    @After
    public void tearDown() {
        InnerLog.release();
    }

    private static long finishTime(Context c) {
        // Zero until the screen stores a finish; the repeat-visit test seeds 1 to take the repeat
        // path.
        return SpUtils.getLong(c, "privacy_risks_finish_time", 0L);
    }

    /** First visit without the video ad (no network): checks, rescan, result, done view. */
    @Test
    public void firstScanRunsToResultAndStoresFinish() {
        noNetwork();
        PrivacyRisksActivity a = Robolectric.setupActivity(PrivacyRisksActivity.class);
        // The flag reads 2 straight after creation, before any check ends.
        assertEquals(2, flag(a, "privacy_risks_finish"));
        assertEquals(1, count(LogInnerType.PAGE_FXJC_LOAD));

        // 8000 ms covers the timed checks, after which the rescan button tv_btn and tv_jk both
        // show.
        idle(8000);
        View button = a.findViewById(R.id.tv_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_jk).getVisibility());

        button.performClick();
        // Within 3000 ms of the click the result ll_dh_b shows; reaching it sets the flag to 1 and
        // stores a positive finish time.
        idle(3000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_b).getVisibility());
        assertEquals(1, flag(a, "privacy_risks_finish"));
        assertTrue(finishTime(a) > 0);

        // 3000 ms more, 6000 after the click, brings the done view ll_dh_c and its one page-load
        // event, and back from there logs BTN_FXJCWC_BACK.
        idle(3000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_c).getVisibility());
        assertEquals(1, count(LogInnerType.PAGE_FXJCWC_LOAD));
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(1, count(LogInnerType.BTN_FXJCWC_BACK));
        assertTrue(a.isFinishing());
    }

    /** A stored finish time skips the checks: the result shows at once; back before the done view. */
    @Test
    public void repeatVisitShowsResultThenDone() {
        noNetwork();
        // Any nonzero stored time, here 1, makes creation skip the checks and log PAGE_WYSFX_LOAD
        // instead of PAGE_FXJC_LOAD.
        SpUtils.putLong2(RuntimeEnvironment.getApplication(), "privacy_risks_finish_time", 1L);
        PrivacyRisksActivity a = Robolectric.setupActivity(PrivacyRisksActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_b).getVisibility());
        assertEquals(1, flag(a, "privacy_risks_finish"));
        assertEquals(1, count(LogInnerType.PAGE_WYSFX_LOAD));
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(1, count(LogInnerType.BTN_WYSFX_BACK));
        assertTrue(a.isFinishing());
    }

    /** First visit with the video ad: the done view at once, and the finish is recorded. */
    @Test
    public void firstVisitWithTheAdShowsDoneAndStoresFinish() {
        // The network is left up, so the video ad loads and shows, which is what brings the done
        // view.
        PrivacyRisksActivity a = Robolectric.setupActivity(PrivacyRisksActivity.class);
        // 100 ms lets the posted ad callbacks run.
        idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dh_c).getVisibility());
        assertEquals(1, flag(a, "privacy_risks_finish"));
        assertTrue(finishTime(a) > 0);
    }
}
