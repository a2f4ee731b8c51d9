/*
 * Calls BaseApplication.onCreate directly against a local test backend. Without the stored consent
 * flag nothing starts; with it, onCreate creates the ids, logs in, loads the tool config and sends
 * the start and activation logs. setUp clears the log timer, login state and tool config so each
 * launch starts cold. await advances the main looper one second per poll, so timers posted there
 * can fire while background requests complete.
 */
package com.yr.wifiyx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.AppConfig;
import app.log.report.LogReporter;
import app.net.TestBackend;
import app.splash.login.UserLoginManager;
import app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private BackendServer server;
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // Clears the log reporter's static timer so none is left over from an earlier test.
        AppTestState.setStatic(LogReporter.class, "innerTimer", null);
        UserLoginManager.loginState = 0;
        AppConfig.toolConfig = null;
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // the next test's application must not find this test's consent
        AppTestState.reset();
    }

    /** Waits, letting the main looper's clock run (the log timer sends every 5 s). */
    private void await(BooleanSupplier done) {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return done.getAsBoolean();
        });
    }

    private long received(String path) {
        // Counts the requests the backend logged for one path; checks use exact counts, so a
        // duplicate request fails them.
        return server.received.stream().filter(r -> r.path.equals(path)).count();
    }

    private long innerLogs(String otype) {
        // Counts inner log entries by their otype field.
        return server.innerLogs.stream()
                .filter(e -> otype.equals(e.getAsJsonObject().get("otype").getAsString())).count();
    }

    @Test
    public void launchWithoutConsentStartsNothing() throws Exception {
        app.onCreate();
        // Ten seconds of looper time plus a short real sleep give timers and background threads
        // time to send; even so, the server must have received nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        assertTrue(server.received.isEmpty());
        assertNull(SpUtils.getString(app, "user_uuid", null));
        assertEquals(0, UserLoginManager.loginState);
    }

    @Test
    public void launchWithConsentSetsIdentifiersSdksAndLoginGoing() throws Exception {
        // Storing xy_confirm as true is what lets this launch go ahead, unlike in the test above.
        SpUtils.putBoolean2(app, "xy_confirm", true);
        app.onCreate();
        await(() -> UserLoginManager.loginState == 1 && AppConfig.toolConfig != null
                && received("user/updateUserDeviceStatus") == 1
                && innerLogs("S_START_APPLICATION") == 1 && innerLogs("ACTIVE_UPLOAD") == 1);
        String uuid = SpUtils.getString(app, "user_uuid", null);
        assertEquals(16, uuid.length());
        assertNotNull(SpUtils.getString(app, "user_oaid", null));
        String did = SpUtils.getString(app, "sm_did", null);
        assertNotNull(did);

        // a second launch keeps the ids; activation and the device id go out once per install
        app.onCreate();
        // The second launch logs in again and logs a second start, bringing login requests to 2.
        await(() -> innerLogs("S_START_APPLICATION") == 2 && received("user/userlogin") == 2);
        // Six more seconds let the 5 second log timer fire at least once more, so a repeated
        // activation log or device-status request would be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(300);
        assertEquals(uuid, SpUtils.getString(app, "user_uuid", null));
        assertEquals(did, SpUtils.getString(app, "sm_did", null));
        assertEquals(1, received("user/updateUserDeviceStatus"));
        assertEquals(1, innerLogs("ACTIVE_UPLOAD"));
    }
}
