/*
 * Checks that initDeviceId stores a device id under "sm_did" and reports it to the backend once,
 * with the same id in the DID header. A second call must neither report again nor change the
 * stored id.
 */
package app.init.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.net.TestBackend;
import app.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdInitializerTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts only the requests to the device status path among all the requests the backend has
     * received.
     */
    private long reports() {
        return server.received.stream().filter(r -> r.path.equals("user/updateUserDeviceStatus")).count();
    }

    @Test
    public void storesAndReportsTheDeviceIdOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceIdInitializer.initDeviceId(context);
        TestBackend.await(() -> reports() == 1);
        String did = SpUtils.getString(context, "sm_did", null);
        assertNotNull(did);
        // This compares against the first request the backend received, so the status report must
        // be that first request.
        assertEquals(did, server.received.get(0).headers.getFirst("DID"));

        DeviceIdInitializer.initDeviceId(context);
        // A repeated report would arrive asynchronously. Idling the looper and sleeping 300 ms
        // give it time to show up before the count is checked.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        assertEquals(1, reports());
        assertEquals(did, SpUtils.getString(context, "sm_did", null));
    }
}
