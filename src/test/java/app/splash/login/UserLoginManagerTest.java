package app.splash.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.net.TestBackend;
import app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class UserLoginManagerTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // loginState is static and outlives a test, so it is set back to 0 here; the awaits below
        // rely on it changing from 0.
        UserLoginManager.loginState = 0;
        context = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private long received(String path) {
        return server.received.stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void loginStoresUserAndUploadsTheOaidOnce() throws Exception {
        SpUtils.putString2(context, "user_oaid", "oaid-1");
        UserLoginManager.login(context);
        // Waits on the upload flag rather than loginState, so the OAID request has also finished
        // before the checks.
        TestBackend.await(() -> SpUtils.getBoolean(context, "user_oaid_is_upload", false));
        assertEquals(1, UserLoginManager.loginState);
        String token = SpUtils.getString(context, "user_token", null);
        assertEquals(server.user(token).get("uid").getAsString(), SpUtils.getString(context, "user_uid", null));
        assertNotNull(SpUtils.getString(context, "user_register_time", null));
        assertEquals("oaid-1", server.user(token).get("OAID").getAsString());

        // Sets the state back to 0 so the await below waits for this second login, not the first.
        UserLoginManager.loginState = 0;
        UserLoginManager.login(context);
        TestBackend.await(() -> UserLoginManager.loginState == 1);
        // Gives a late second device update time to reach the server, so a count of 1 shows the
        // stored flag stopped a repeat upload.
        Thread.sleep(300);
        assertEquals(1, received("user/updateUserDevice"));
    }

    @Test
    public void failedLoginSetsStateTwo() {
        server.stop();
        UserLoginManager.login(context);
        TestBackend.await(() -> UserLoginManager.loginState != 0);
        assertEquals(2, UserLoginManager.loginState);
        assertNull(SpUtils.getString(context, "user_token", null));
        // The failure is recorded in the stored log under REGISTER_FAIL.
        assertTrue(SpUtils.getString(context, "log_crash_inner", "").contains("REGISTER_FAIL"));
    }
}
