package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.anythink.nativead.api.ATNativeAdView;
import com.second.phone.clean.R;
import com.yr.wifiyx.widget.logreport.LogAdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.log.report.LogReporter;
import app.net.TestBackend;
import app.util.SpUtils;
import backend.BackendServer;
import c.c.d.b.StubAds;
import c.c.d.b.c_2;
import c.c.d.b.s;
import testutil.AppTestState;

/**
 * Drives ad loads and shows through AdManager against StubAds views, and checks the callback order
 * and the event types queued for the ad log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestState.reset();
        // Clearing adTimer keeps a timer from an earlier test out of this one.
        AppTestState.setStatic(LogReporter.class, "adTimer", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Event types in the stored ad log queue, in order. */
    private List<String> queuedAdLogs() {
        List<String> types = new ArrayList<>();
        // The queue is a JSON array of JSON strings, and each string holds one event with its
        // type.
        String queue = SpUtils.getString(activity, "log_crash_ad", null);
        if (queue != null) {
            for (Object item : JSON.parseArray(queue)) {
                types.add(JSON.parseObject((String) item).getString("type"));
            }
        }
        return types;
    }

    /**
     * Stub ad views are found by tag, so the StubAds tags must match what the tests tap.
     */
    private static void tap(View root, String tag) {
        root.findViewWithTag(tag).performClick();
    }

    private final AdInfoCallback splashCallback = new AdInfoCallback() {
        public void onShow(c_2 info) { events.add("show"); }
        public void onClick(c_2 info) { events.add("click"); }
        public void onClose(c_2 info) { events.add("close"); }
    };

    private final InterstitialCallback interstitialCallback = new InterstitialCallback() {
        public void onAdShown(c_2 info) { events.add("show"); }
        public void onAdClosed(c_2 info) { events.add("close"); }
        public void onAdClicked(c_2 info) { events.add("click"); }
    };

    private final InterstitialLoadCallback interstitialLoad = new InterstitialLoadCallback() {
        public void onLoaded() { events.add("loaded"); }
        public void onLoadFailed(s error) { events.add("error " + error.c()); }
    };

    @Test
    public void splashLoadsThenShowsIntoContainerAndItsEventsReachTheBackend() throws Exception {
        BackendServer server = TestBackend.start();
        SpUtils.putString2(activity, "user_token", "token-1"); // as after login
        AdManager.loadSplashAd(activity, LogAdType.SPLASH, new AdStateListener() {
            public void onError(s error) { events.add("error"); }
            public void onReady() { events.add("ready"); }
            public void onDismiss() { events.add("dismiss"); }
        });
        // Load results arrive only through the main looper, so nothing is reported before it
        // idles.
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper();
        FrameLayout container = new FrameLayout(activity);
        AdManager.showSplashAd(activity, container, LogAdType.SPLASH, splashCallback);
        assertEquals(1, container.getChildCount());
        tap(container, StubAds.TAG_AD);
        tap(container, StubAds.TAG_CLOSE);

        // A dismiss event is not expected after close. The container must be empty once the close
        // tap has run.
        assertEquals(List.of("ready", "show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
        // Three ad log entries are queued for this show, in the order listed.
        assertEquals(List.of("B0106", "B0103", "B0102"), queuedAdLogs());
        // the ad log timer sends the queue to ad/log and empties it
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The upload runs off the main thread, so the test polls until the queue is empty.
        TestBackend.await(() -> queuedAdLogs().isEmpty());
        server.stop();
        assertEquals(3, server.adLogs.size());
        // The server receives the entries in the order they were queued.
        assertEquals("B0103", server.adLogs.get(1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void interstitialImageAndVideoShowInDialogAndReportClickOncePerShowId() {
        // Runs the same flow for image, then for video. Queued logs build up across both passes.
        for (boolean video : new boolean[]{false, true}) {
            events.clear();
            if (video) {
                AdManager.loadInterstitialVideo(activity, LogAdType.MAIN_VIRUS, interstitialLoad);
            } else {
                AdManager.loadInterstitialImage(activity, LogAdType.MAIN_VIRUS, interstitialLoad);
            }
            ShadowLooper.idleMainLooper();
            if (video) {
                AdManager.showInterstitialVideo(activity, LogAdType.MAIN_VIRUS, interstitialCallback);
            } else {
                AdManager.showInterstitialImage(activity, LogAdType.MAIN_VIRUS, interstitialCallback);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog.getWindow().getDecorView();
            tap(root, StubAds.TAG_AD);
            // A second tap on the same show must not add a second click.
            tap(root, StubAds.TAG_AD);
            AppTestState.reset(); // as after a restart: the show id's mark is read back from storage
            // After memory is reset, this tap must still count as a repeat.
            tap(root, StubAds.TAG_AD);
            tap(root, StubAds.TAG_CLOSE);
            ShadowLooper.idleMainLooper();

            assertEquals(List.of("loaded", "show", "click", "close"), events);
            assertFalse(dialog.isShowing());
        }
        // Each pass queues its own three entries; the repeated taps add none.
        assertEquals(List.of("B0106", "B0103", "B0102", "B0106", "B0103", "B0102"), queuedAdLogs());
        // each load was shown once; a show without a new load does nothing
        AdManager.showInterstitialVideo(activity, LogAdType.MAIN_VIRUS, interstitialCallback);
        // Still only the four events of the last pass.
        assertEquals(4, events.size());
    }

    @Test
    public void nativeAdRendersIntoContainerAndCloseButtonRemovesIt() {
        AdManager.loadNativeAd(activity, LogAdType.MAIN_VIRUS_RESULT, new BasicAdListener() {
            public void onError(s error) { events.add("error"); }
            public void onLoaded() { events.add("loaded"); }
        });
        ShadowLooper.idleMainLooper();
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNativeAd(activity, container, LogAdType.MAIN_VIRUS_RESULT, new AdInfoListener() {
            public void onShow(c_2 info) { events.add("show"); }
            public void onClick(c_2 info) { events.add("click"); }
            public void onClose(c_2 info) { events.add("close"); }
        });
        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
        TextView title = adView.findViewById(R.id.native_ad_title);
        assertTrue(title.getText().length() > 0);
        ((View) title.getParent()).performClick();
        adView.getChildAt(adView.getChildCount() - 1).performClick(); // the close button

        assertEquals(List.of("loaded", "show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("B0106", "B0103", "B0102"), queuedAdLogs());
    }

    @Test
    public void nativeShowBeforeAnyLoadShowsNothingAndALaterActivityGetsItsOwnAdView() {
        // Clears any native ad left by earlier tests, so this first show has nothing to display.
        AppTestState.setStatic(NativeAdManager.class, "nativeAd", null);
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNativeAd(activity, container, LogAdType.MAIN_VIRUS_RESULT, null);
        assertEquals(0, container.getChildCount());
        // Loads and shows once for each of two activities.
        for (Activity screen : new Activity[]{activity, Robolectric.buildActivity(Activity.class).setup().get()}) {
            AdManager.loadNativeAd(screen, LogAdType.MAIN_VIRUS_RESULT, null);
            ShadowLooper.idleMainLooper();
            FrameLayout box = new FrameLayout(screen);
            AdManager.showNativeAd(screen, box, LogAdType.MAIN_VIRUS_RESULT, null);
            // Each ad view must be built with the activity it is shown in, never with the earlier
            // one.
            assertEquals(screen, box.getChildAt(0).getContext());
        }
    }

    @Test
    public void rewardedGrantsRewardOnlyWhenWatchedToTheEnd() {
        FullAdListener listener = new FullAdListener() {
            public void onError(s error) { events.add("error"); }
            public void onShow(c_2 info) { events.add("show"); }
            public void onNoReward(c_2 info) { events.add("no reward"); }
            public void onClose(c_2 info) { events.add("close"); }
            public void onReward(c_2 info) { events.add("reward"); }
        };
        for (boolean watched : new boolean[]{true, false}) {
            RewardedVideoManager.requestRewardedAd(activity, listener);
            ShadowLooper.idleMainLooper();
            RewardedVideoManager.showRewardedAd(activity, listener);
            // Advancing the looper by VIDEO_MS plays the video to its end. A close before then
            // earns no reward.
            if (watched) {
                shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(c.c.h.d.a_2.VIDEO_MS));
            }
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StubAds.TAG_CLOSE);
            ShadowLooper.idleMainLooper();
        }
        // The reward comes before close, and only in the watched pass.
        assertEquals(List.of("show", "reward", "close", "show", "no reward", "close"), events);
    }

    @Test
    public void withoutNetworkEveryLoadFailsWithAnError() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, every load fails when the looper first idles.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdManager.loadSplashAd(activity, LogAdType.SPLASH, new AdStateListener() {
            public void onError(s error) { events.add("splash error"); }
            public void onReady() { events.add("ready"); }
            public void onDismiss() { events.add("dismiss"); }
        });
        AdManager.loadInterstitialImage(activity, LogAdType.MAIN_VIRUS, interstitialLoad);
        AdManager.loadNativeAd(activity, LogAdType.MAIN_VIRUS_RESULT, new BasicAdListener() {
            public void onError(s error) { events.add("native error"); }
            public void onLoaded() { events.add("loaded"); }
        });
        ShadowLooper.idleMainLooper();

        // Each load reports exactly one error, and the interstitial's error text names the
        // network.
        assertEquals(3, events.size());
        assertEquals("splash error", events.get(0));
        assertTrue(events.get(1).startsWith("error ") && events.get(1).contains("network"));
        assertEquals("native error", events.get(2));
        assertEquals(List.of("B0105", "B0105", "B0105"), queuedAdLogs());
        // After a failed load nothing is ready, and a splash show adds no view.
        assertFalse(InterstitialImageManager.isAdReady());
        FrameLayout container = new FrameLayout(activity);
        AdManager.showSplashAd(activity, container, LogAdType.SPLASH, splashCallback);
        assertEquals(0, container.getChildCount());
    }
}
