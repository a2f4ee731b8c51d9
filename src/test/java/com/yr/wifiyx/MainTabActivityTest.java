/*
 * Runs the main tab screen under Robolectric. The tests cover the tab bar, fragment switching, the
 * first-visit guide overlays, the two-press back exit and the once-only update offer. start builds
 * the activity through its whole lifecycle and then drains the main looper, so work posted during
 * setup has run before any assertion. idleFor advances the looper clock so delayed hides can fire.
 * Guide dismissal and the update flag are kept in SpUtils preferences, which is why a second start
 * in the same test sees the earlier state.
 */
package com.yr.wifiyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.second.phone.clean.R;
import com.yr.wifiyx.ui.home.activity.OneKeySpeedActivity;
import com.yr.wifiyx.ui.home.activity.PhoneCoolingActivity;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.common.AppKeys;
import app.config.AppConfig;
import app.net.TestBackend;
import app.obrira.view.NewsFeedFragment;
import app.util.SpUtils;
import backend.BackendServer;
import home.fragment.HomeFragment;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Before
    public void setUp() {
        AppTestState.reset();
        // Tests that need the news tab set this to 1 themselves before calling start.
        AppConfig.newsTabOpen = 0;
    }

    private static MainTabActivity start() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Without this drain, work the activity posts while being set up would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsHomeOnlyUnlessNewsIsOpen() {
        MainTabActivity activity = start();
        ViewGroup tabs = activity.findViewById(android.R.id.tabs);
        assertEquals(1, tabs.getChildCount());
        // The label is the tab's second child; masking out the vertical gravity bits leaves only
        // the horizontal centering to compare.
        TextView label = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        assertEquals(Gravity.CENTER_HORIZONTAL, label.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        List<Fragment> shown = activity.getFragmentManager().getFragments();
        // With the news tab off, only the home fragment is ever added.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof HomeFragment);
        assertTrue(shown.get(0).isVisible());
    }

    @Test
    public void newsTabShowsNewsAndHidesHome() {
        AppConfig.newsTabOpen = 1;
        MainTabActivity activity = start();
        ViewGroup tabs = activity.findViewById(android.R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // Clicking the news tab adds the news fragment and hides the home one rather than removing
        // it, so both stay in the fragment manager.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        List<Fragment> shown = activity.getFragmentManager().getFragments();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0) instanceof HomeFragment);
        assertTrue(shown.get(0).isHidden());
        assertTrue(shown.get(1) instanceof NewsFeedFragment);
        assertFalse(shown.get(1).isHidden());
        // The tap also appends the news button's log type to the inner log string kept in
        // preferences.
        assertTrue(SpUtils.getString(activity, AppKeys.LOG_CRASH_INNER, "").contains(LogInnerType.BTN_NEWS.getOtype()));
    }

    @Test
    public void guidesShowOnFirstVisitAndOpenTheirScreens() {
        MainTabActivity activity = start();
        View oneKey = activity.findViewById(R.id.fl_one_key_speed);
        View cooling = activity.findViewById(R.id.fl_phone_cooling);
        assertEquals(View.VISIBLE, oneKey.getVisibility());

        // Clicking a guide starts its screen right away; only after looper time passes, 300 ms
        // here, is that guide hidden and the next one shown.
        oneKey.performClick();
        assertEquals(OneKeySpeedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleFor(300);
        assertEquals(View.GONE, oneKey.getVisibility());
        assertEquals(View.VISIBLE, cooling.getVisibility());

        cooling.performClick();
        assertEquals(PhoneCoolingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleFor(300);
        assertEquals(View.GONE, cooling.getVisibility());

        // A fresh activity finds both guides gone because their dismissal was stored in
        // preferences.
        MainTabActivity again = start();
        assertEquals(View.GONE, again.findViewById(R.id.fl_one_key_speed).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.fl_phone_cooling).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainTabActivity activity = start();
        // The first press is consumed and only shows the confirm toast, leaving the activity
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.back_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After two seconds the first press no longer counts.
        idleFor(2000);
        // Clearing the toast record makes the next check prove that a new toast was shown.
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.back_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // This press comes right after the last one with no clock advance, so it finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstOpenOfTheDayOffersTheNewerVersionOnce() throws Exception {
        // The test backend answers the version check; the finally block stops it even when an
        // assertion fails.
        BackendServer server = TestBackend.start();
        try {
            MainTabActivity activity = start();
            // The offer comes from a background request, so the test polls until a dialog exists.
            TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("检测到最新版本V1.0.1", ((TextView) offer.findViewById(R.id.tv_version_name)).getText().toString());
            assertTrue(SpUtils.getBoolean(activity, "app_update", false));

            // Resetting app_update shows whether the second launch queried the backend again. The
            // flag comes back true, yet the latest dialog is still the first offer, so no second
            // offer appears.
            SpUtils.putBoolean2(activity, "app_update", false);
            start();
            TestBackend.await(() -> SpUtils.getBoolean(activity, "app_update", false));
            assertEquals(offer, ShadowDialog.getLatestDialog());
        } finally {
            server.stop();
        }
    }
}
