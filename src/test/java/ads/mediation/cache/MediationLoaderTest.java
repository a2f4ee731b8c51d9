/*
 * Runs MediationLoader through one loading round over items with different network firm ids. Every
 * listener callback is recorded as a string in order, and each result is kept by item. setUp
 * resets app state, nulls the TaskExecutor singleton and calls q.g with an app id and key. The
 * tests cover a normal round, a round without network, and a timeout. In the timeout test the
 * executor only queues tasks, and the test runs them itself afterwards.
 */
package ads.mediation.cache;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import ads.mediation.sdk.core.AdModels.AdInfo;
import ads.mediation.sdk.core.AdModels.AdItem;
import ads.mediation.sdk.core.AdModels.AdRequest;
import ads.mediation.sdk.core.AdModels.PlaceStrategy;
import ads.mediation.sdk.core.SdkUtils.BaseLoader.TaskExecutor;
import c.c.d.b.q;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class MediationLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The first two tests wait on the latch for onFinished for up to five seconds. The
     * synchronized list and concurrent map let listener calls on other threads be recorded while
     * the test thread reads them.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<AdItem, AdResult> loaded = new ConcurrentHashMap<>();
    private final CountDownLatch finished = new CountDownLatch(1);

    @Before
    public void setUp() {
        AppTestState.reset();
        // A fresh executor is needed for each test, and the timeout test replaces this same static
        // field with its own queueing executor.
        AppTestState.setStatic(TaskExecutor.class, "instance", null);
        q.g(context, "app-1", "key-1");
    }

    private static AdItem item(String unitId, int firm) {
        return new AdItem(new AdInfo("p1", unitId, firm));
    }

    private void load(long timeOut, AdItem... items) {
        // Placement "p1", request "r1", format 2. The firm 66 result later reports this format as
        // the string "2".
        AdRequest request = new AdRequest(context, "p1", "r1", 2, new PlaceStrategy());
        new MediationLoader(request, Arrays.asList(items), new MediationLoader.LoadListener() {
            @Override
            public void onLoaded(AdItem item, AdResult result) {
                loaded.put(item, result);
                events.add("loaded " + item.getUnitId());
            }

            @Override
            public void onFailed(int error, AdItem item) {
                events.add("failed " + error + " " + item.getUnitId());
            }

            @Override
            public void onFinished() {
                events.add("finished");
                finished.countDown();
            }
        }).load(timeOut);
    }

    @Test
    public void roundLoadsFirmOneThroughItsNetworkFirm66DirectlyAndFailsUnknownFirm() throws Exception {
        AdItem one = item("u1", 1), direct = item("u66", 66), unknown = item("u9", 9);
        // Firm 1 should load through its adapter, firm 66 should load directly with the app id
        // given to q.g, and the unknown firm 9 should fail with ERROR_NO_ADAPTER.
        load(5000, one, direct, unknown);
        assertTrue(finished.await(5, SECONDS));
        // the timer running out after the round must not finish it again
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(loaded.get(one) instanceof AdTypeOneResult);
        assertEquals("u1", loaded.get(one).getUnitId());
        DirectResult result = (DirectResult) loaded.get(direct);
        assertEquals("u66", result.getUnitId());
        assertEquals("app-1", result.appId);
        assertEquals("2", result.format);
        assertTrue(events.contains("failed " + MediationLoader.ERROR_NO_ADAPTER + " u9"));
        // Four events means one per item plus exactly one finished, and the finished event comes
        // last.
        assertEquals(4, events.size());
        assertEquals("finished", events.get(3));
    }

    @Test
    public void initFailsWithoutNetwork() throws Exception {
        // With no active network, the expected events are u1 failing with ERROR_INIT_FAILED, then
        // finished, and nothing else.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        load(5000, item("u1", 1));
        assertTrue(finished.await(5, SECONDS));
        assertEquals(Arrays.asList("failed " + MediationLoader.ERROR_INIT_FAILED + " u1", "finished"), events);
    }

    @Test
    public void timeoutCancelsPendingItemsAndDropsLateResults() {
        List<Runnable> queued = new ArrayList<>();
        // Queued tasks never run on their own, so the firm 1 and firm 6 items stay pending. The
        // first assertion shows that the firm 66 item loads without this executor.
        AppTestState.setStatic(TaskExecutor.class, "instance", new TaskExecutor() {
            @Override
            public void execute(Runnable task) {
                queued.add(task);
            }
        });
        load(1000, item("u1", 1), item("u6", 6), item("u66", 66));
        // At 999 of the 1000 ms only u66 has loaded. The one extra millisecond then fires the
        // timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(Collections.singletonList("loaded u66"), events);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        String cancelled = "failed " + MediationLoader.ERROR_CANCELLED;
        // One load, two cancellations for the pending items and one finished: 1 + 2 + 1 = 4.
        assertEquals(4, events.size());
        assertTrue(events.containsAll(Arrays.asList(cancelled + " u1", cancelled + " u6")));
        assertEquals("finished", events.get(3));

        // the two inits succeed late and their results are built, then dropped
        int ran = 0;
        // The list is checked again on each pass, so tasks added by running tasks also run. Four
        // tasks run in all for the two items, and the count of four events shows that their late
        // results reach no listener.
        while (!queued.isEmpty()) {
            queued.remove(0).run();
            ran++;
        }
        assertEquals(4, ran);
        assertEquals(4, events.size());
    }
}
