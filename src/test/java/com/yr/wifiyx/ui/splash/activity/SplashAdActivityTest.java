package com.yr.wifiyx.ui.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.manager.SplashAdManager;
import app.common.Result;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void on(Result result) {
        posted.add(result.getMessage());
    }

    @Before
    public void setUp() {
        AppTestState.reset();
        // No splash ad is cached, so the activity has nothing to show and only its timeout can end
        // it.
        AppTestState.setStatic(SplashAdManager.class, "splashAd", null);
        // on() receives every Result posted on the default bus while this test runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test, so a subscriber left registered would collect posts
        // from later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void withNoAdToShowTheTimeoutMarksTheAdDone() {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // The timeout must not have fired by 19 s, and must fire by 21 s; it posts its Result
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, posted.size());
        assertEquals("splash_ad_is_load", posted.get(0));
        assertTrue(activity.isFinishing());
    }
}
