/*
 * Robolectric tests of RefreshAndLoadMoreView's pull-to-refresh and load-more callbacks. attach()
 * places a new view in a fresh activity, with a listener that appends "refresh" or "more" to
 * calls. touch() and drag() build gestures and drain the main looper. One test pulls down from the
 * top. The other drags the list upward and checks that a second load needs finishRefresh() in
 * between.
 */
package com.yr.wifiyx.ui.outapp.adnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshAndLoadMoreViewTest {
    /**
     * Holds the listener's calls in order; JUnit 4 makes a new test object per method, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private RefreshAndLoadMoreView attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshAndLoadMoreView view = new RefreshAndLoadMoreView(activity);
        view.setLoadAndRefreshListener(new RefreshAndLoadMoreView.OnLoadAndRefreshListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }

            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        activity.setContentView(view);
        // Drains the main looper so layout and posted work finish before any gesture.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event at x 100 and the given y, with down time and event time both set to
        // now.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        // Safe to recycle here because dispatchTouchEvent handles the event before returning.
        event.recycle();
    }

    private static void drag(View list) {
        touch(list, MotionEvent.ACTION_DOWN, 100);
        // Moves from y 90 to 0 in 10-pixel steps after a down at 100, so the finger travels up the
        // list toward its end.
        for (int y = 90; y >= 0; y -= 10) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        touch(list, MotionEvent.ACTION_UP, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullAtTheTopRefreshes() throws Exception {
        RefreshAndLoadMoreView view = attach();
        touch(view, MotionEvent.ACTION_DOWN, 10);
        // Moves through 40, 100, ... 1000 in steps of 60 after a down at 10, a pull of 990 pixels
        // downward.
        for (int y = 40; y <= 1000; y += 60) {
            touch(view, MotionEvent.ACTION_MOVE, y);
        }
        touch(view, MotionEvent.ACTION_UP, 1000);
        // One second of looper time lets the release settle into the refreshing state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, view.isRefreshing());
        // The spinner tells its end as it is drawn, which Robolectric's view animations skip.
        ViewGroup swipe = (ViewGroup) view.getChildAt(0);
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        // Takes whichever of the first two children is not the list, so the order the swipe layout
        // keeps them in does not matter.
        View spinner = swipe.getChildAt(0) == view.getListView() ? swipe.getChildAt(1) : swipe.getChildAt(0);
        // Calling View's protected onAnimationEnd by reflection delivers that end to the spinner,
        // after which the listener receives exactly one refresh.
        onAnimationEnd.invoke(spinner);
        assertEquals(Collections.singletonList("refresh"), calls);
    }

    @Test
    public void loadMoreFiresOnceUntilFinishRefresh() {
        RefreshAndLoadMoreView view = attach();
        ListView list = view.getListView();
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1,
                Collections.nCopies(3, "row")));
        shadowOf(Looper.getMainLooper()).idle();
        // Three rows and the footer, all on screen: a drag that stops reaches the bottom.
        drag(list);
        // Position 3, after the three rows, is the footer; the test later checks that this same
        // view is gone.
        View footer = list.getAdapter().getView(3, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // A second drag while the footer is still showing adds no call.
        drag(list);
        assertEquals(Collections.singletonList("more"), calls);

        // finishRefresh() hides the footer and allows another load, so the third drag brings the
        // count to two.
        view.finishRefresh();
        assertEquals(View.GONE, footer.getVisibility());
        drag(list);
        assertEquals(2, calls.size());
    }
}
