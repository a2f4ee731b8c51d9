/*
 * Tests OutAppManager against a local backend that is started before each test and stopped after.
 * init should load the tool config into AppConfig.toolConfig and keep AppConfig's network fields
 * in step with connectivity broadcasts. The static handler should cancel a tagged notification on
 * message 101 but not on message 100.
 */
package app.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config.AppConfig;
import app.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class OutAppManagerTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // Clearing the config makes the wait in the first test pass only once init has loaded a
        // new one.
        AppConfig.toolConfig = null;
        context = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the shadowed active network, broadcasts the connectivity action, then idles the main
     * looper so that registered receivers have run before any assertion.
     */
    private void connect(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initLoadsToolConfigAndFollowsNetworkChanges() {
        OutAppManager.init(context);
        TestBackend.await(() -> AppConfig.toolConfig != null);
        // The expected 600 is the cooling time served by the test backend.
        assertEquals(600, AppConfig.toolConfig.TOOL_CPU_COOLING_TIME);

        // A connected mobile network must mark the app connected with a name other than "WiFi".
        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppConfig.networkConnected);
        assertFalse("WiFi".equals(AppConfig.networkName));

        // With no active network, the app must be marked disconnected.
        connect(null);
        assertFalse(AppConfig.networkConnected);

        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppConfig.networkConnected);
        assertEquals("WiFi", AppConfig.networkName);
    }

    @Test
    public void cancelHandlerCancelsTheNotificationOnlyOn101() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification.Builder(context, channelId) needs an existing channel, so one is created
        // first.
        nm.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_LOW));
        // The notification is posted with tag "XX_TAG1" and id 10101. The shadow's count then
        // shows whether a handler message cancelled it.
        nm.notify("XX_TAG1", 10101, new Notification.Builder(context, "c").build());
        OutAppManager.handler.sendEmptyMessage(100);
        ShadowLooper.idleMainLooper();
        // Message 100 must leave the notification in place.
        assertEquals(1, shadowOf(nm).size());
        OutAppManager.handler.sendEmptyMessage(101);
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).size());
    }
}
