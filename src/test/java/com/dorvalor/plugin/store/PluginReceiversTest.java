/*
 * Drives the plugin's two broadcast receivers end to end. ConfigReceiver takes a JSON config that
 * names the message extras, a mode, the accepted actions and a setting id. MessageReceiver then
 * reads a message through those extra names and stores a report in LogStore, keyed by the id
 * extra. A config must arrive before any message, and sendMessage waits for the receiver's work
 * before the test reads the store. setUp clears the AdManager, ConfigManager and LogStore
 * singletons so no config or record carries over between tests.
 */
package com.dorvalor.plugin.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lib.tramini.sdk.config.ConfigManager;
import lib.tramini.sdk.internal.manager.AdManager;
import lib.tramini.sdk.internal.model.LogRecord;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class PluginReceiversTest {
    private static final String CONFIG_ACTION = "com.dorvalor.plugin.CONFIG";
    private static final String MSG_ACTION = "com.dorvalor.plugin.MSG";
    /**
     * The config maps each message field to a one-letter extra name (i, d, t, e, c), so
     * sendMessage must use exactly those names. Mode 0 and setting_id 7 come back in the
     * assertions.
     */
    private static final String CONFIG = "{\"id_key\":\"i\",\"data_key\":\"d\",\"tag_key\":\"t\","
            + "\"extra_key\":\"e\",\"code_key\":\"c\",\"mode\":0,\"actions\":[\"" + MSG_ACTION + "\"],\"setting_id\":7}";
    private static final String ID = "{\"uid\":\"u1\"}";

    private Application app;

    @Before
    public void setUp() {
        AppTestState.reset();
        AppTestState.setStatic(AdManager.class, "instance", null);
        AppTestState.setStatic(ConfigManager.class, "instance", null);
        AppTestState.setStatic(LogStore.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
    }

    private void sendConfig() {
        Intent intent = new Intent(CONFIG_ACTION).setClass(app, ConfigReceiver.class);
        // A config broadcast needs the key extra, stored under the action name, as well as the
        // data extra; the partial broadcast in messageIgnored shows that data alone is not enough.
        intent.putExtra(CONFIG_ACTION, "k1").putExtra("data", CONFIG);
        app.sendBroadcast(intent);
    }

    private void sendMessage(String action, String tag, int code) throws Exception {
        Intent intent = new Intent(action).setClass(app, MessageReceiver.class);
        intent.putExtra("i", ID).putExtra("d", "{\"a\":\"1\"}").putExtra("t", tag)
                .putExtra("e", "{\"price\":\"2\"}").putExtra("c", code);
        app.sendBroadcast(intent);
        // Runs the pending main-thread work, including the receiver's onReceive, before waiting on
        // AdManager.
        ShadowLooper.idleMainLooper();
        // The latch is counted down by a task posted to AdManager, so the wait ends once that task
        // has run; the 5 second limit fails the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        AdManager.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private Map<String, LogRecord> stored() {
        return LogStore.getInstance(new LogDbHelper(app)).queryMap();
    }

    @Test
    public void configThenMessage_storesMergedReport() throws Exception {
        sendConfig();
        sendMessage(MSG_ACTION, "banner", 0);

        Map<String, LogRecord> records = stored();
        assertEquals(1, records.size());
        // Records are keyed by the whole id JSON string, not by the uid inside it.
        JSONObject value = new JSONObject(records.get(ID).value);
        assertEquals("banner", value.getString("tag"));
        // The stored data merges the d extra, the price from the e extra, the tag and the config's
        // setting_id into one object.
        JSONObject data = value.getJSONObject("data");
        assertEquals("1", data.getString("a"));
        assertEquals("2", data.getString("price"));
        assertEquals("banner", data.getString("tag"));
        assertEquals(7, data.getInt("setting_id"));
    }

    @Test
    public void noAdResponse_reportsPlainDataOnlyForCodes18To20() throws Exception {
        sendConfig();
        // With a null tag, code 5 stores nothing, while code 19, inside 18 to 20, stores the d
        // extra unchanged with nothing merged in.
        sendMessage(MSG_ACTION, null, 5);
        assertNull(stored());

        sendMessage(MSG_ACTION, null, 19);
        JSONObject data = new JSONObject(stored().get(ID).value).getJSONObject("data");
        assertEquals("{\"a\":\"1\"}", data.toString());
    }

    @Test
    public void messageIgnored_whenActionOutsideConfigOrNoConfig() throws Exception {
        sendMessage(MSG_ACTION, "banner", 0);
        assertNull(stored());

        // A config without the key extra leaves the receiver unconfigured, so the following
        // message is still dropped.
        Intent partial = new Intent(CONFIG_ACTION).setClass(app, ConfigReceiver.class).putExtra("data", CONFIG);
        app.sendBroadcast(partial);
        sendMessage(MSG_ACTION, "banner", 0);
        assertNull(stored());

        sendConfig();
        // Even with a full config, an action missing from its actions list is ignored.
        sendMessage("com.dorvalor.plugin.OTHER", "banner", 0);
        assertNull(stored());
    }

    @Test
    public void restrictedAppInMode0_ignoresMessage() throws Exception {
        Intent intent = new Intent(CONFIG_ACTION).setClass(app, ConfigReceiver.class);
        // Listing this app's own package under denied makes mode 0 ignore the message.
        intent.putExtra(CONFIG_ACTION, "k1").putExtra("data", CONFIG)
                .putExtra("denied", new String[]{app.getPackageName()});
        app.sendBroadcast(intent);
        sendMessage(MSG_ACTION, "banner", 0);
        assertNull(stored());
    }
}
