/*
 * Inflates the native ad layout once, in the constructor, and renderAd writes the title, text and
 * image into that view. getContentView always returns this same view. getCloseView returns the
 * image view last passed to setCloseButton, which is null until one is set.
 */
package ad.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.second.phone.clean.R;

/**
 * Native ad view: renders the loaded native ad's title, text and image into its content view.
 */
public class NativeAdLayout implements c.c.f.d.b_2 {
    private final View contentView;
    private ImageView closeButton;

    public NativeAdLayout(Activity activity) {
        // The layout is inflated with no parent, so it has no container until the ad host attaches
        // the returned content view.
        contentView = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, null);
    }

    public void setCloseButton(ImageView closeButton) {
        this.closeButton = closeButton;
    }

    @Override
    public void renderAd(String title, String text, Drawable image) {
        ((TextView) contentView.findViewById(R.id.native_ad_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.native_ad_text)).setText(text);
        ((ImageView) contentView.findViewById(R.id.native_ad_image)).setImageDrawable(image);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public View getCloseView() {
        return closeButton;
    }
}
