/*
 * Drives NewsFeedFragment inside a bare Robolectric activity and checks what it queues as ad logs
 * in SpUtils under log_crash_ad. Opening the tab queues B0101 and B0102 and stores a 16-character
 * outer_id. Advancing the clock hides the loading view, and clicking the feed adds B0103. With no
 * active network, an explicit data request adds B0105 and shows no items.
 */
package app.obrira.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.second.phone.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.report.LogReporter;
import app.util.SpUtils;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {
    private Activity activity;

    @Before
    public void setUp() {
        AppTestState.reset();
        // Clears a static timer on LogReporter so that one left by an earlier test cannot change
        // which logs this test queues.
        AppTestState.setStatic(LogReporter.class, "adTimer", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the News tab the way the main screen's tab group adds it. */
    private View openNewsTab() {
        NewsFeedFragment fragment = new NewsFeedFragment();
        // commitNow attaches the fragment at once; the idle call below then runs any work the
        // fragment posted to the main looper, so its view and its first logs exist before the
        // checks.
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    private static CpuAdView feed(View root) {
        // The feed view is expected to be the first child of parent_block; the cast fails if the
        // layout ever puts something else there.
        return (CpuAdView) ((ViewGroup) root.findViewById(R.id.parent_block)).getChildAt(0);
    }

    private List<String> queuedAdLogs() {
        List<String> types = new ArrayList<>();
        // The stored value is a JSON array whose items are themselves JSON strings, so each item
        // is parsed a second time to read its type field.
        for (Object item : JSON.parseArray(SpUtils.getString(activity, "log_crash_ad", "[]"))) {
            types.add(JSON.parseObject((String) item).getString("type"));
        }
        return types;
    }

    @Test
    public void newsTabLoadsTheFeedAndReportsRequestImpressionAndClick() {
        View root = openNewsTab();
        assertEquals(Arrays.asList("B0101", "B0102"), queuedAdLogs());
        String outerId = SpUtils.getString(activity, "outer_id", null);
        assertEquals(16, outerId.length());

        ViewGroup loading = root.findViewById(R.id.loading_vessel);
        assertEquals(1, loading.getChildCount());
        // Advances Robolectric's fake clock by two seconds so that delayed work which hides the
        // loading view has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, loading.getVisibility());

        CpuAdView feed = feed(root);
        for (int i = 0; i < feed.getChildCount(); i++) {
            feed.getChildAt(i).performClick();
        }
        // However many children the feed has, clicking all of them adds a single B0103 entry.
        assertEquals(Arrays.asList("B0101", "B0102", "B0103"), queuedAdLogs());

        openNewsTab();
        // Opening the tab a second time keeps the same outer_id, so it is generated once and then
        // read back from storage.
        assertEquals(outerId, SpUtils.getString(activity, "outer_id", null));
    }

    @Test
    public void withoutNetworkTheLoadErrorIsReportedOnce() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the fragment sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        View root = openNewsTab();
        feed(root).requestData();
        assertEquals(0, feed(root).getChildCount());
        // The failed load adds B0105 once and never B0102.
        assertEquals(Arrays.asList("B0101", "B0105"), queuedAdLogs());
    }
}
