/*
 * Robolectric tests of SafeCheckActivity. They cover the connected Wi-Fi name on screen, the timed
 * check steps, the jump to the result when the video ad shows, back during and after the checks,
 * and the no-network view with its dialog. Each test runs between InnerLog.hold() and release(),
 * and queued inner events are counted to show which back or page event was logged and how often.
 */
package com.yr.wifiyx.ui.home.activity;

import static com.yr.wifiyx.ui.home.activity.InnerLog.count;
import static com.yr.wifiyx.ui.home.activity.InnerLog.idle;
import static com.yr.wifiyx.ui.home.activity.InnerLog.noNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.second.phone.clean.R;
import com.yr.wifiyx.ui.outapp.NetWorkStateReceiver;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckActivityTest {

    @Before
    public void setUp() {
        InnerLog.hold();
    }

    @After
    public void tearDown() {
        InnerLog.release();
        // AppConfig's fields are static; setting them back to connected and "WiFi" keeps one
        // test's network state out of the next.
        AppConfig.networkConnected = true;
        AppConfig.networkName = "WiFi";
    }

    /** The video ad fails to load (no active network), so the animated checks run to the result. */
    @Test
    public void checkShowsSsidAndRunsToResult() {
        noNetwork();
        // A shadow WifiInfo with SSID HomeNet becomes the WifiManager's connection info, so the
        // label tv_net_type can be checked for that name.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        SafeCheckActivity a = Robolectric.setupActivity(SafeCheckActivity.class);
        assertTrue(((TextView) a.findViewById(R.id.tv_net_type)).getText().toString().contains("HomeNet"));
        assertEquals("WiFi已经连上", ((TextView) a.findViewById(R.id.tv_net_type_title)).getText().toString());
        assertEquals(1, count(LogInnerType.PAGE_AQJC_LOAD));
        View finish = a.findViewById(R.id.ll_safe_check_finish);

        // At 5000 ms the second step ll_safe_check_b is showing, and the finish view is still
        // gone.
        idle(5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_safe_check_b).getVisibility());
        assertEquals(View.GONE, finish.getVisibility());

        // 15000 ms more, 20000 in all, reaches the finish view and its single page-load event.
        idle(15000);
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertEquals(1, count(LogInnerType.PAGE_AQJCWC_LOAD));
        // Back from the finish view logs BTN_AQJCWC_BACK; during the checks the same control logs
        // BTN_AQJC_BACK, as the next test shows.
        InnerLog.clickTitleBack(a.findViewById(R.id.title_bar));
        assertEquals(1, count(LogInnerType.BTN_AQJCWC_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backDuringCheckLeaves() {
        noNetwork();
        SafeCheckActivity a = Robolectric.setupActivity(SafeCheckActivity.class);
        // 1000 ms is still inside the checks, well before the finish view.
        idle(1000);
        InnerLog.clickTitleBack(a.findViewById(R.id.title_bar));
        assertEquals(1, count(LogInnerType.BTN_AQJC_BACK));
        assertTrue(a.isFinishing());
    }

    /** A shown video ad ends the checks at once; the pending steps add no second result. */
    @Test
    public void shownVideoAdJumpsToResult() {
        // The network is up here, so the video ad shows.
        SafeCheckActivity a = Robolectric.setupActivity(SafeCheckActivity.class);
        idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_safe_check_finish).getVisibility());
        // Idling past the whole 20000 ms timeline shows that the pending steps log no second
        // finish-page event.
        idle(20000);
        assertEquals(1, count(LogInnerType.PAGE_AQJCWC_LOAD));
    }

    @Test
    public void noNetworkPageDialogCancelsOrOpensWifiSettings() {
        noNetwork();
        // A connectivity broadcast is delivered with no active network before the screen exists.
        // The screen then opens on fl_no_net, logs POP_AQJC and shows its dialog.
        new NetWorkStateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SafeCheckActivity a = Robolectric.setupActivity(SafeCheckActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_no_net).getVisibility());
        assertEquals(1, count(LogInnerType.POP_AQJC));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirm starts the system Wi-Fi settings action and logs POP_AQJC_WIFI.
        dialog.findViewById(R.id.ll_confirm).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(1, count(LogInnerType.POP_AQJC_WIFI));

        // Cancel closes the dialog and logs POP_AQJC_CANCEL.
        dialog.findViewById(R.id.ll_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, count(LogInnerType.POP_AQJC_CANCEL));

        // Back from the no-network view has its own event type, BTN_AQJC_WW_BACK.
        InnerLog.clickTitleBack(a.findViewById(R.id.title_bar));
        assertEquals(1, count(LogInnerType.BTN_AQJC_WW_BACK));
        assertTrue(a.isFinishing());
    }
}
