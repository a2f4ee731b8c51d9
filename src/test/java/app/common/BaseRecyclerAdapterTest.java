/*
 * Tests BaseRecyclerAdapter by subclassing it with the platform's single-line list layout and a
 * binder that writes each item's text. The adapter is attached to a RecyclerView inside a real
 * activity. The test checks the bound text, that a row fills the list's width, and that a fast
 * double click is counted once.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void rowsKeepTheirLayoutWidthAndAQuickSecondClickIsDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The subclass supplies the two hooks the adapter calls: the row layout to use and how to
        // fill a row with its item.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {
            @Override
            public void bindItem(int position, View itemView, String item) {
                ((TextView) itemView).setText(item);
            }

            @Override
            public int getLayoutRes() {
                return android.R.layout.simple_list_item_1;
            }
        };
        List<String> clicked = new ArrayList<>();
        // Recording item@position lets one assertion check both the item and the position passed
        // to the listener.
        adapter.setItemClickListener((item, v, position) -> clicked.add(item + "@" + position));
        adapter.setItems(Arrays.asList("a", "b", "c"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper lets layout run, so rows exist as children and have widths.
        shadowOf(Looper.getMainLooper()).idle();

        View second = list.getChildAt(1);
        assertEquals("b", ((TextView) second).getText().toString());
        // The platform's simple_list_item_1 row has a match_parent width, so this holds only if
        // that width is kept when the row is created.
        assertEquals(list.getWidth(), second.getWidth());
        second.performClick();
        // Two back-to-back clicks on row 1 must leave exactly one record, "b@1".
        second.performClick();
        assertEquals(Collections.singletonList("b@1"), clicked);
    }
}
