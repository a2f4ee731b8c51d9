package c.c.f.d;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Stand-in of the ad SDK's native renderer: the app's view that shows a native ad's content. */
public interface b_2 {
    /** Fills the content view with the ad's title, text and image. */
    void renderAd(String title, String text, Drawable image);

    View getContentView();

    /** The control that closes the ad, or null. */
    View getCloseView();
}
