package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.second.phone.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void emptyUrlShowsTheErrorImageUnlessThereIsNone() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        ImageUtils.loadImageWithError("", imageView, null);
        assertNull(imageView.getDrawable());

        ImageUtils.loadImageWithError("", imageView, R.drawable.shape_loading_org);
        assertEquals(R.drawable.shape_loading_org, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }
}
