/*
 * Checks how NewsAdapter binds rows for ad items and content cards. Ads are XAdNativeResponse
 * objects built from a data map, and handleClick is overridden to record clicked views. Each row
 * is built with getView and no recycled view, then read through the shown helper, which turns a
 * view into its text, "hidden", or the image URL stored in its tag. The first AdItem argument
 * decides the row form: 0, 1 and 2 for ads, and 4 and 5 for content cards.
 */
package app.outapp.adnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.second.phone.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdViewBinderTest {
    /**
     * Each picture URL gets a digit suffix from 0 to 3, so the checks can tell which URL landed in
     * which image view.
     */
    private static final String PIC = "http://localhost/pic";
    private final List<View> clicks = new ArrayList<>();

    /**
     * Passing true adds appVersion and publisher, which makes the adapter show the app info block
     * instead of the brand line.
     */
    private XAdNativeResponse ad(boolean download) {
        Map<String, Object> data = new HashMap<>();
        data.put("title", "标题");
        data.put("desc", "描述");
        data.put("brandName", "品牌");
        data.put("imageUrl", PIC + "0");
        data.put("multiPicUrls", Arrays.asList(PIC + "1", PIC + "2", PIC + "3"));
        if (download) {
            data.put("appVersion", "1.2");
            data.put("publisher", "发行方");
        }
        return new XAdNativeResponse(data) {
            @Override
            public void handleClick(View view) {
                // Records the clicked view instead of letting the SDK handle it, so the test can
                // check which views forward clicks and in what order.
                clicks.add(view);
            }
        };
    }

    private static View row(NewsAdapter adapter, int position) {
        // A null convertView makes the adapter inflate a new row each time; the fresh ListView
        // only serves as the parent for inflation.
        return adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
    }

    /**
     * Returns the text for a TextView, "hidden" for any other view that is not VISIBLE, and
     * otherwise the URL the image loader stored under Constants.TAG_URL.
     */
    private static Object shown(View row, int id) {
        View v = row.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString()
                : v.getVisibility() != View.VISIBLE ? "hidden" : v.getTag(Constants.TAG_URL);
    }

    @Test
    public void bindsAnAdOfEachType() {
        NewsAdapter adapter = new NewsAdapter(Arrays.asList(
                new AdItem(0, ad(true)), new AdItem(1, ad(false)), new AdItem(2, ad(true))));

        View single = row(adapter, 0);
        ViewGroup title = single.findViewById(R.id.ad_title);
        assertEquals("标题", ((TextView) title.getChildAt(0)).getText().toString());
        // The title group holds the title text first, and a second child that stays GONE for this
        // ad.
        assertEquals(View.GONE, title.getChildAt(1).getVisibility());
        assertEquals("描述", shown(single, R.id.ad_desc));
        assertEquals(PIC + "0", shown(single, R.id.ad_image));
        assertEquals(View.VISIBLE, single.findViewById(R.id.app_info_layout).getVisibility());
        // With download info present, the brand line is hidden and the brand name is shown as
        // app_name instead.
        assertEquals(View.GONE, single.findViewById(R.id.ad_brand).getVisibility());
        assertEquals("品牌", shown(single, R.id.app_name));
        // The version is shown with the fixed prefix "版本 " in front of appVersion.
        assertEquals("版本 1.2", shown(single, R.id.app_version));
        single.performClick();
        single.findViewById(R.id.native_download_button).performClick();
        // The whole row and the download button both forward to handleClick, in click order.
        assertEquals(Arrays.asList(single, single.findViewById(R.id.native_download_button)), clicks);

        View triple = row(adapter, 1);
        // Type 1 shows the third multiPicUrls entry in ad_image_3 and hides the single ad_image.
        assertEquals(PIC + "3", shown(triple, R.id.ad_image_3));
        assertEquals("hidden", shown(triple, R.id.ad_image));
        assertEquals(View.GONE, triple.findViewById(R.id.app_info_layout).getVisibility());
        // This ad has no appVersion or publisher, so the app info block is gone and the brand line
        // is shown.
        assertEquals(View.VISIBLE, triple.findViewById(R.id.ad_brand).getVisibility());

        View nativeRow = row(adapter, 2);
        assertEquals(PIC + "0", shown(nativeRow, R.id.ad_native));
        assertEquals("发行方", shown(nativeRow, R.id.app_publisher));
        assertEquals(View.VISIBLE, nativeRow.findViewById(R.id.app_privacy).getVisibility());
        // The type 2 row shows publisher and privacy info but hides the download button; a click
        // on the row still reaches handleClick as the third recorded click.
        assertEquals("hidden", shown(nativeRow, R.id.native_download_button));
        nativeRow.performClick();
        assertSame(nativeRow, clicks.get(2));
    }

    @Test
    public void bindsContentCards() {
        // Arguments are type, title, author, label and up to three image URLs; type 4 uses all
        // three, and type 5 uses one with two nulls.
        NewsAdapter adapter = new NewsAdapter(Arrays.asList(
                new AdItem(4, "三图", "作者", "2020-10-13 14:43:04", PIC + "1", PIC + "2", PIC + "3"),
                new AdItem(5, "视频", "作者", "45223", PIC + "0", null, null)));

        View three = row(adapter, 0);
        assertEquals("三图", shown(three, R.id.news_title));
        assertEquals(PIC + "1", shown(three, R.id.image_left));
        assertEquals(PIC + "3", shown(three, R.id.image_right));
        // A date label is shown exactly as given.
        assertEquals("2020-10-13 14:43:04", shown(three, R.id.news_label));
        assertEquals(View.GONE, three.findViewById(R.id.news_tag).getVisibility());

        View video = row(adapter, 1);
        assertEquals(PIC + "0", shown(video, R.id.image_big_pic));
        assertEquals(View.VISIBLE, video.findViewById(R.id.news_tag).getVisibility());
        // A plain count label is shown in units of ten thousand with one decimal: 45223 / 10000 =
        // 4.52, shown as "4.5万".
        assertEquals("4.5万", shown(video, R.id.news_label));
    }
}
