/*
 * Tests LogReporter's two event queues: inner events and ad events. Each is stored in preferences
 * as a JSON array of JSON strings and uploaded to a local backend. setUp resets app state, nulls
 * both static timers, stores user token "token-1" and starts the backend. Tests trigger uploads by
 * advancing the main looper five seconds or by calling the flush methods. They then wait on the
 * backend's records or on the stored queue. The last test checks the analytics reporter's logged
 * output.
 */
package app.log.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.common.AppKeys;
import app.init.logreport.UmengReporter;
import app.net.TestBackend;
import app.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        // Nulling the timers keeps timers from an earlier test out of this one.
        AppTestState.setStatic(LogReporter.class, "innerTimer", null);
        AppTestState.setStatic(LogReporter.class, "adTimer", null);
        context = RuntimeEnvironment.getApplication();
        SpUtils.putString2(context, AppKeys.USER_TOKEN, "token-1");
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A missing or empty preference means no queued events. Otherwise each array element is one
     * event's JSON.
     */
    private String[] innerQueue() {
        String queue = SpUtils.getString(context, AppKeys.LOG_CRASH_INNER, null);
        return queue == null || queue.isEmpty() ? new String[0] : new Gson().fromJson(queue, String[].class);
    }

    /**
     * Parses one queued entry and returns its otype field as a string.
     */
    private static String otype(String json) {
        return new Gson().fromJson(json, Map.class).get("otype").toString();
    }

    private static void tick() {
        // Five seconds of main-looper time, enough for the upload timer in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Gives a refused upload time to report back; nothing shows when it has. */
    private static void settle() throws InterruptedException {
        // Fifty passes of idle plus a 10 ms sleep, about half a second in all.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void timerUploadsQueueAndTrimsOnlyTheSentHead() {
        LogReporter.logInnerEvent(LogInnerType.P_LOADING);
        LogReporter.logInnerEvent(LogInnerType.P_CLEAN_UNLOCK, "x");
        assertEquals(2, innerQueue().length);
        // Ordinary events wait for the timer, so two are queued and nothing has been sent.
        assertTrue(server.received.isEmpty());

        tick();
        // This event is queued after the tick but before the upload's answer is handled. The
        // upload carried two entries and success trims only those two, so 3 - 2 = 1 remains.
        LogReporter.logInnerEvent(LogInnerType.P_PHONE_RANDOM);
        TestBackend.await(() -> innerQueue().length == 1);

        assertEquals(2, server.innerLogs.size());
        JsonElement first = server.innerLogs.get(0);
        assertEquals("P_LOADING", first.getAsJsonObject().get("otype").getAsString());
        assertEquals("x", server.innerLogs.get(1).getAsJsonObject().get("data").getAsString());
        assertEquals("inner/log", server.received.get(0).path);
        // The token stored in setUp goes out as a query parameter.
        assertEquals("token-1", server.received.get(0).query.get("token"));
        assertEquals("P_PHONE_RANDOM", otype(innerQueue()[0]));
    }

    @Test
    public void failedUploadKeepsQueueForNextTick() throws Exception {
        // With the backend down, the upload fails and the event stays queued. After a restart, the
        // next tick sends it and empties the queue.
        server.stop();
        LogReporter.logInnerEvent(LogInnerType.P_LOADING);
        tick();
        settle();
        assertEquals(1, innerQueue().length);

        server = TestBackend.start();
        tick();
        TestBackend.await(() -> innerQueue().length == 0);
        assertEquals(1, server.innerLogs.size());
    }

    @Test
    public void tickWhileAnUploadIsPendingSendsNothingTwiceAndKeepsNewerEntries() throws Exception {
        LogReporter.logInnerEvent(LogInnerType.P_LOADING);
        LogReporter.logAdEvent(LogAdType.MAIN_CLEAN, LogReporter.AD_B0101);
        // Flushing directly stands in for timer ticks, without waiting five seconds.
        LogReporter.flushInnerLogs(context);
        LogReporter.flushAdLogs(context);
        LogReporter.logInnerEvent(LogInnerType.P_PHONE_RANDOM);
        LogReporter.logAdEvent(LogAdType.MAIN_CLEAN, LogReporter.AD_B0102);
        // the next ticks come before the first answers are handled
        LogReporter.flushInnerLogs(context);
        LogReporter.flushAdLogs(context);
        TestBackend.await(() -> innerQueue().length == 1);
        settle();

        // Each backend received only the first entry. The second flushes sent nothing while the
        // first uploads were pending, and the newer P_PHONE_RANDOM and AD_B0102 entries stay
        // queued.
        assertEquals(1, server.innerLogs.size());
        assertEquals("P_PHONE_RANDOM", otype(innerQueue()[0]));
        assertEquals(1, server.adLogs.size());
        assertTrue(SpUtils.getString(context, AppKeys.LOG_CRASH_AD, "").contains(LogReporter.AD_B0102));
    }

    @Test
    public void startAndRegisterGoOutAtOnceAndFailureRestoresAtHead() {
        // A register event is sent at once, without a tick, and is not left in the queue.
        LogReporter.logInnerEvent(LogInnerType.REGISTER_SUC);
        TestBackend.await(() -> server.innerLogs.size() == 1);
        assertEquals(0, innerQueue().length);

        server.stop();
        // A start event is also sent at once. When it fails, it is put back at the head, ahead of
        // P_LOADING, which was logged after it. It is stored with otype "S_START_APPLICATION".
        LogReporter.logInnerEvent(LogInnerType.START_APPLICATION);
        LogReporter.logInnerEvent(LogInnerType.P_LOADING);
        TestBackend.await(() -> innerQueue().length == 2);
        assertEquals("S_START_APPLICATION", otype(innerQueue()[0]));
        assertEquals("P_LOADING", otype(innerQueue()[1]));
    }

    @Test
    public void adEventsUploadAndEmptiedQueueIsRemoved() {
        LogReporter.logAdEvent(LogAdType.MAIN_CLEAN, LogReporter.AD_B0101);
        LogReporter.logAdEventWithPlacement(LogAdType.MAIN_CLEAN, LogReporter.AD_B0106, "cp_video", "p1");
        tick();
        // Once every ad event is sent, the key itself is removed, so the read falls back to null
        // rather than an empty array.
        TestBackend.await(() -> SpUtils.getString(context, AppKeys.LOG_CRASH_AD, null) == null);
        assertEquals(2, server.adLogs.size());
        // The entry from logAdEventWithPlacement carries the ad type name as adcode and "p1" in
        // its placement field.
        assertEquals("MAIN_CLEAN", server.adLogs.get(1).getAsJsonObject().get("adcode").getAsString());
        assertEquals("p1", server.adLogs.get(1).getAsJsonObject().get("toponplacementid").getAsString());
    }

    @Test
    public void logEndpointsRefuseJsonThatIsNotAnArray() {
        // Both endpoints get a JSON object where an array is expected. The inner endpoint returns
        // the backend's message, the ad endpoint returns no value, and neither records anything.
        Map<String, String> params = new HashMap<>();
        params.put("json", "{\"type\":\"P\"}");
        params.put("token", "token-1");
        assertEquals("json must be a JSON array", TestBackend.call(LogApi.reportInnerLogs(params)).failure);
        assertNull(TestBackend.call(LogApi.reportAdLogs(params)).value);
        assertTrue(server.innerLogs.isEmpty() && server.adLogs.isEmpty());
    }

    @Test
    public void umengGetsEventNameAndLabel() {
        UmengReporter.reportEventWithParam(context, LogInnerType.P_LOADING, "WiFi");
        UmengReporter.reportEvent(context, LogInnerType.REGISTER_SUC);
        // Log entries under the analytics tag show the event name with its label, then a second
        // event with no label.
        assertEquals("event P_LOADING label WiFi", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        assertEquals("event REGISTER_SUC", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
    }
}
