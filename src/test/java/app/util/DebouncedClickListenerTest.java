/*
 * Checks that DebouncedClickListener passes the first click through, drops a second click made
 * right after it, and accepts a click again once 800 ms have passed.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void dropsSecondClickWithin800ms() throws Exception {
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new DebouncedClickListener(v -> clicks[0]++));

        view.performClick();
        // This second click comes right after the first one, within 800 ms, so the wrapped
        // listener must not see it.
        view.performClick();
        assertEquals(1, clicks[0]);

        // The listener reads the wall clock, which Robolectric does not fake here.
        Thread.sleep(810);
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
