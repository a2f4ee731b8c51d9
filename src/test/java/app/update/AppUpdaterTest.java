/*
 * Tests AppUpdater.showUpdate and the dialog it shows. dialogAfter detects whether a call showed a
 * new dialog by comparing Robolectric's latest dialog before and after it. tipRules covers when
 * the dialog appears: only for a newer version code, and without clickCheck only once a day, based
 * on the app_update_tip_time date. A forced update ignores the back key. downloadErrorsAreShown
 * checks the toast text for a 404 download and for an empty URL.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.net.TestBackend;
import app.net.upload.FileTransferManager;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.widget.update.VersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // The update download goes through FileTransferManager, so its singleton is cleared to
        // bind it to this test's server.
        AppTestState.setStatic(FileTransferManager.class, "instance", null);
        server = TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A code of 2 counts as newer and 1 does not, and force 1 makes the update forced; the other
     * fields are fixed.
     */
    private VersionBean version(int code, int force, String url) {
        VersionBean v = new VersionBean();
        v.version = "9.9";
        v.versioncode = code;
        v.forceupgrade = force;
        v.upgradeUrl = url;
        return v;
    }

    private Dialog dialogAfter(Runnable r) {
        Dialog before = ShadowDialog.getLatestDialog();
        r.run();
        Dialog after = ShadowDialog.getLatestDialog();
        // Returns null when no new dialog appeared, because the latest dialog is still the one
        // seen before the call.
        return after == before ? null : after;
    }

    /**
     * Idles first so pending dialog setup has run, then sends a full down and up pair, since a
     * dialog acts on the back key only when it is released.
     */
    private static void pressBack(Dialog d) {
        ShadowLooper.idleMainLooper();
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadErrorsAreShown() {
        Dialog dialog = dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, server.baseUrl() + "download/com/missing.apk"), true));
        dialog.findViewById(R.id.tv_update).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("下载失败，服务器返回404", ShadowToast.getTextOfLatestToast());
        // After a failed download no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, ""), true));
        dialog.findViewById(R.id.tv_update).performClick();
        // With an empty URL the toast appears at once, with no request made, so no await is
        // needed.
        assertEquals("无可用的下载地址，请退出app重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipRules() {
        // not newer: no dialog, and no update recorded
        SpUtils.putBoolean2(activity, "app_update", true);
        assertNull(dialogAfter(() -> AppUpdater.showUpdate(activity, version(1, 0, null), true)));
        // An older or equal version clears the app_update flag even though no dialog is shown.
        assertFalse(SpUtils.getBoolean(activity, "app_update", true));

        // without clickCheck at most once a day; a click always asks
        assertNotNull(dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, null), false)));
        assertTrue(SpUtils.getBoolean(activity, "app_update", false));
        // Same day, no click: the daily limit blocks this one, while the next call with clickCheck
        // shows it anyway.
        assertNull(dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, null), false)));
        assertNotNull(dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, null), true)));
        // Setting the last tip date to a past day lets the dialog show again without a click.
        SpUtils.putString2(activity, "app_update_tip_time", "2000-01-01");
        assertNotNull(dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, null), false)));

        // a forced update shows every time and keys can't dismiss it
        Dialog forced = dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 1, null), false));
        assertNotNull(forced);
        pressBack(forced);
        assertTrue(forced.isShowing());
        Dialog plain = dialogAfter(() -> AppUpdater.showUpdate(activity, version(2, 0, null), true));
        pressBack(plain);
        assertFalse(plain.isShowing());
    }
}
