/*
 * Robolectric tests of SplashActivity and SplashOutActivity against a local backend from
 * TestBackend. They cover the consent dialog, login success, failure and retry, the offline close,
 * the hand-off through SplashAdActivity to MainTabActivity, and that progress and polling stop
 * once a splash is destroyed. setUp clears statics and starts the server before the lazily loaded
 * application is first read, and tearDown stops whichever server is current. TestBackend.await
 * waits on background work, idle() advances the main looper, and follow() opens the screen a
 * splash started so its flow can go on.
 */
package com.yr.wifiyx.ui.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.second.phone.clean.R;
import com.yr.wifiyx.MainTabActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ad.manager.SplashAdManager;
import app.config.AppConfig;
import app.log.report.LogReporter;
import app.net.TestBackend;
import app.splash.login.UserLoginManager;
import app.util.SpUtils;
import backend.BackendServer;
import c.c.d.b.StubAds;
import testutil.AppTestState;

/** The application starts after setUp, so it sees this test's preferences, not the last one's. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {
    /**
     * Replaced whenever a test restarts the backend; received lists the requests it has taken.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // These are static and outlive a test: the EventBus default instance, LogReporter's timers
        // and any splash ad held from the last test.
        AppTestState.setStatic(EventBus.class, "defaultInstance", null);
        AppTestState.setStatic(LogReporter.class, "adTimer", null);
        AppTestState.setStatic(LogReporter.class, "innerTimer", null);
        AppTestState.setStatic(SplashAdManager.class, "splashAd", null);
        // Back to 0; the tests later wait for 1 after a successful login and 2 after a failed one.
        UserLoginManager.loginState = 0;
        AppConfig.newsTabOpen = 0;
        server = TestBackend.start();
        // Under LazyApplication the application is created on first access, which comes here after
        // the statics are cleared and the server is running.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean received(String path) {
        // True once any received request had exactly this path.
        return server.received.stream().anyMatch(r -> r.path.equals(path));
    }

    private static void idle(int ms) {
        // Runs main-looper tasks due within the given milliseconds and advances the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the activity the splash asked for last, as Android would. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test unless the last started intent names the expected class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the target from that same intent so its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstLaunchAgreeLoadsAndOpensTheMainScreenAfterTheAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No consent is stored yet, so the consent dialog is the latest dialog.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clear_xy), ((TextView) consent.findViewById(R.id.tv_content)).getText().toString());

        // Agreeing closes the dialog, stores xy_confirm as true, shows the progress line and
        // starts fetching config.
        consent.findViewById(R.id.tv_confirm).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SpUtils.getBoolean(app, "xy_confirm", false));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_line).getVisibility());
        TestBackend.await(() -> received("appOutConfig/queryByKey"));
        // The splash stays open until it has handed on to the ad screen.
        assertFalse(splash.isFinishing());

        // After 1000 ms of looper time the splash has started SplashAdActivity.
        idle(1000);
        Activity ad = follow(splash, SplashAdActivity.class);
        FrameLayout container = ad.findViewById(R.id.ad_container);
        // The ad screen holds a view tagged StubAds.TAG_AD in ad_container and finishes itself.
        assertNotNull(container.findViewWithTag(StubAds.TAG_AD));
        assertTrue(ad.isFinishing());

        // The splash then finishes on its own after starting MainTabActivity, setting newsTabOpen
        // to 1 and logging in a user whose stored token the backend knows.
        TestBackend.await(splash::isFinishing);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppConfig.newsTabOpen);
        assertNotNull(server.user(SpUtils.getString(app, "user_token", null)));
    }

    @Test
    public void linksOpenTheirPagesAndDeclineFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView links = consent.findViewById(R.id.tv_xy);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span opens XYActivity with xy 1, the second with xy 2.
        for (int xy = 1; xy <= 2; xy++) {
            spans[xy - 1].onClick(links);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(XYActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(xy, page.getIntExtra("xy", 0));
        }

        // Declining finishes the splash, leaves consent unset and sends no request at all.
        consent.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SpUtils.getBoolean(app, "xy_confirm", false));
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndSwallowsBack() {
        // With consent already stored there is no dialog, and login starts at once.
        SpUtils.putBoolean2(app, "xy_confirm", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_progress).getVisibility());
        TestBackend.await(() -> received("user/userlogin"));

        // onKeyDown returns true for back and the splash keeps running, so back is consumed while
        // loading.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedLoginRetriesWithANetworkAndClosesWithout() throws Exception {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        // With the backend down before launch, login fails and the login-failure dialog appears.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("登陆失败", ((TextView) fail.findViewById(R.id.tv_title)).getText().toString());

        // After a new server starts, confirm retries the login, which stores a token and keeps the
        // splash open.
        server = TestBackend.start();
        fail.findViewById(R.id.tv_confirm).performClick();
        TestBackend.await(() -> SpUtils.getString(app, "user_token", null) != null);
        assertTrue(received("user/userlogin"));
        assertFalse(splash.isFinishing());

        server.stop();
        // With no server and no active network, a second splash shows a different dialog, whose
        // confirm finishes that splash.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for a dialog other than the earlier failure dialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != fail);
        Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertEquals("网络连接失败", ((TextView) noNetwork.findViewById(R.id.tv_title)).getText().toString());
        noNetwork.findViewById(R.id.tv_confirm).performClick();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void outOfAppSplashWaitsOnTheLoginStateThenGoesOn() {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        // Created while loginState is 0, this splash waits: there is no dialog at 9900 ms, but the
        // login-failure dialog is up by 10100.
        SplashOutActivity waiting = Robolectric.buildActivity(SplashOutActivity.class).setup().get();
        idle(9900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(200);
        assertEquals("登陆失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        // With a login running, a second splash goes on once loginState reaches 1 and the
        // out-of-app config is fetched.
        UserLoginManager.login(app);
        SplashOutActivity splash = Robolectric.buildActivity(SplashOutActivity.class).setup().get();
        TestBackend.await(() -> UserLoginManager.loginState == 1 && received("appOutConfig/queryByKey"));
        idle(1000);
        follow(splash, SplashAdActivity.class);
        TestBackend.await(splash::isFinishing);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outOfAppSplashRetryAfterAFailedStartLoadsTheTabsAndGoesOn() throws Exception {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        // A login made while the server is down ends in state 2 before the splash exists.
        server.stop();
        UserLoginManager.login(app);
        TestBackend.await(() -> UserLoginManager.loginState == 2);
        SplashOutActivity splash = Robolectric.buildActivity(SplashOutActivity.class).setup().get();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("登陆失败", ((TextView) fail.findViewById(R.id.tv_title)).getText().toString());
        // The failure dialog shows at once, yet the splash still moves to the ad screen after 1000
        // ms.
        idle(1000);
        follow(splash, SplashAdActivity.class);

        server = TestBackend.start();
        // Confirm after restarting the server fetches the out-of-app config, and the splash goes
        // on to MainTabActivity.
        fail.findViewById(R.id.tv_confirm).performClick();
        TestBackend.await(splash::isFinishing);
        assertTrue(received("appOutConfig/queryByKey"));
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Login fails (the application's at launch, or the splash's own), retry fails again. */
    private void retryThatFailsAgainShowsTheDialogAgain(Class<? extends Activity> type) {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        server.stop();
        UserLoginManager.login(app);
        TestBackend.await(() -> UserLoginManager.loginState == 2);
        // The same failed-login start for either splash type.
        Robolectric.buildActivity(type).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog fail = ShadowDialog.getLatestDialog();
        fail.findViewById(R.id.tv_confirm).performClick();
        // A new dialog after confirm means the retry failed again, and it carries the same failure
        // title.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != fail);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登陆失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void splashRetryThatFailsAgainShowsTheDialogAgain() {
        retryThatFailsAgainShowsTheDialogAgain(SplashActivity.class);
    }

    @Test
    public void outOfAppSplashRetryThatFailsAgainShowsTheDialogAgain() {
        retryThatFailsAgainShowsTheDialogAgain(SplashOutActivity.class);
    }

    private static void assertProgressStopped(Activity splash) {
        // Records the progress text, lets 2000 ms pass and fails if the text has changed.
        TextView progress = splash.findViewById(R.id.tv_progress);
        String shown = progress.getText().toString();
        idle(2000);
        assertEquals(shown, progress.getText().toString());
    }

    @Test
    public void splashClosedOfflineStopsItsProgress() {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        server.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(splash.get().isFinishing());
        // The finished splash is taken through pause, stop and destroy before its progress is
        // checked.
        splash.pause().stop().destroy();
        assertProgressStopped(splash.get());
    }

    @Test
    public void outOfAppSplashDestroyedWhileLoadingStopsItsProgress() {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        // Destroyed right after setup, while still loading.
        assertProgressStopped(Robolectric.buildActivity(SplashOutActivity.class).setup().pause().stop().destroy().get());
    }

    @Test
    public void outOfAppSplashDestroyedWhileWaitingOnTheLoginStatePollsNoMore() {
        SpUtils.putBoolean2(app, "xy_confirm", true);
        // Destroyed while waiting on loginState 0; 11000 ms passes the 10100 ms point where a live
        // splash showed the failure dialog, yet none appears.
        Robolectric.buildActivity(SplashOutActivity.class).setup().pause().stop().destroy();
        idle(11000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void outOfAppSplashFirstLaunchAsksForConsentThenGoesOn() {
        // Without stored consent the out-of-app splash asks too, and it sends no request until
        // consent is given.
        SplashOutActivity splash = Robolectric.buildActivity(SplashOutActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertEquals(app.getString(R.string.clear_xy), ((TextView) consent.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(server.received.isEmpty());

        consent.findViewById(R.id.tv_confirm).performClick();
        assertTrue(SpUtils.getBoolean(app, "xy_confirm", false));
        TestBackend.await(() -> received("appOutConfig/queryByKey"));
        follow(splash, SplashAdActivity.class);
        TestBackend.await(splash::isFinishing);
        assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
