package c.c.f.d;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.List;

import c.c.d.b.c_2;

/** Stand-in of the ad SDK's loaded native ad. */
public class i_2 {
    private final c_2 info;
    private final String title;
    private final String text;
    private final int width;
    private final int height;
    private e_2 eventListener;
    private d_2 closeListener;
    private b_2 renderer;

    i_2(c_2 info, String title, String text, int width, int height) {
        this.info = info;
        this.title = title;
        this.text = text;
        this.width = width;
        this.height = height;
    }

    /** Destroys: later taps report nothing. */
    public void i() {
        eventListener = null;
        closeListener = null;
    }

    public void O(e_2 listener) {
        eventListener = listener;
    }

    public void L(d_2 listener) {
        closeListener = listener;
    }

    /** Renders the ad through the renderer into the view. */
    public void H(ATNativeAdView view, b_2 renderer) {
        this.renderer = renderer;
        // The image is always a fixed grey color drawable, with the loader's placeholder title and
        // text, where a real native ad hands the renderer the network's own creatives.
        renderer.renderAd(title, text, new ColorDrawable(0xFF90A4AE));
        View content = renderer.getContentView();
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        view.addView(content, new FrameLayout.LayoutParams(width, height));
    }

    /** Binds the shown view: taps on clickViews (the content when null) click, the close control closes; reports the show. */
    public void F(final ATNativeAdView view, View content, List<View> clickViews) {
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.f(view, info);
            }
        };
        if (clickViews == null) {
            content.setOnClickListener(click);
        } else {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        View close = renderer == null ? null : renderer.getCloseView();
        if (close != null) {
            close.setOnClickListener(v -> {
                if (closeListener != null) {
                    closeListener.a(view, info);
                }
            });
        }
        if (eventListener != null) {
            eventListener.d(view, info);
        }
    }
}
