package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.net.TestBackend;

import com.second.phone.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void emptyUrlShowsTheErrorImageUnlessThereIsNone() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        ImageUtils.loadImageWithError("", imageView, null);
        // With no error drawable given, an empty URL leaves the view with no drawable.
        assertNull(imageView.getDrawable());

        ImageUtils.loadImageWithError("", imageView, R.drawable.shape_loading_org);
        // getCreatedFromResId confirms the shown drawable was built from that resource, not just
        // some drawable.
        assertEquals(R.drawable.shape_loading_org, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void urlShowsTheServedPictureOrTheErrorImage() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A small 6 by 4 PNG, so the size checks at 692 and 693 can tell that the served
            // picture itself was shown.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // Uploads the PNG as a multipart file part named pic.png; the test then loads it from
            // download/com/pic.png.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "pic.png",
                    RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "upload").post(body).build()).execute()) {
                assertTrue(r.isSuccessful());
            }

            ImageView picture = new ImageView(RuntimeEnvironment.getApplication());
            // Gives the view the picture's own 6 by 4 bounds before loading.
            picture.layout(0, 0, 6, 4);
            ImageUtils.loadImageWithError(server.baseUrl() + "download/com/pic.png", picture, R.drawable.shape_loading_org);
            TestBackend.await(() -> picture.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            assertEquals(6, shown.getWidth());
            assertEquals(4, shown.getHeight());

            ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
            missing.layout(0, 0, 6, 4);
            ImageUtils.loadImageWithError(server.baseUrl() + "download/com/missing.png", missing, R.drawable.shape_loading_org);
            // Waits first for the request to reach the server, then takes whatever drawable is
            // shown, which may be a placeholder, and waits for it to be replaced, so the check is
            // not made against the placeholder.
            TestBackend.await(() -> server.received.stream().anyMatch(q -> q.path.endsWith("missing.png")));
            Drawable placeholder = missing.getDrawable();
            TestBackend.await(() -> missing.getDrawable() != placeholder);
            assertEquals(R.drawable.shape_loading_org, shadowOf(missing.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop();
        }
    }
}
