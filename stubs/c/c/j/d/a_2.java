package c.c.j.d;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import c.c.d.b.StubAds;
import c.c.d.b.c_2;
import c.c.d.b.s;

/** Stand-in of the ad SDK's splash ad: a placeholder view put into the given container. */
public class a_2 {
    private final Activity activity;
    private final String placementId;
    private final b_2 listener;
    private Map<String, Object> params = new HashMap<>();
    private c_2 loaded;

    /** Loads answer at once, so the timeout (ms) never runs out. */
    public a_2(Activity activity, String placementId, Object config, b_2 listener, int timeoutMs) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Local parameters; "key_width"/"key_height" size the shown view. */
    public void m(Map<String, Object> params) {
        this.params = params;
    }

    /** Loads. */
    public void i() {
        StubAds.load(activity, placementId, "Splash", new StubAds.LoadResult() {
            @Override
            public void loaded(c_2 info) {
                loaded = info;
                listener.h(false);
            }

            @Override
            public void failed(s error) {
                loaded = null;
                listener.g(error);
            }
        });
    }

    /** Ready to show. */
    public boolean g() {
        return loaded != null;
    }

    /** Shows the loaded ad once in the container. */
    public void n(Activity host, final FrameLayout container) {
        final c_2 info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        final View[] ad = new View[1];
        ad[0] = StubAds.placeholder(host, placementId, v -> listener.b(info), v -> {
            container.removeView(ad[0]);
            listener.d(info);
        });
        container.addView(ad[0], new FrameLayout.LayoutParams(size("key_width"), size("key_height")));
        listener.e(info, null);
    }

    private int size(String key) {
        Object value = params.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
