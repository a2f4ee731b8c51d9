package c.c.f.d;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import c.c.d.b.StubAds;
import c.c.d.b.c_2;
import c.c.d.b.s;

/** Stand-in of the ad SDK's native ad loader. */
public class a_2 {
    private final Activity activity;
    private final String placementId;
    private final g_2 listener;
    private Map<String, Object> params = new HashMap<>();
    private i_2 loaded;

    public a_2(Activity activity, String placementId, g_2 listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Local parameters; "key_width"/"key_height" size the rendered content. */
    public void g(Map<String, Object> params) {
        this.params = params;
    }

    /** Loads. */
    public void f() {
        StubAds.load(activity, placementId, "Native", new StubAds.LoadResult() {
            @Override
            public void loaded(c_2 info) {
                // The title and text are fixed placeholder strings, not ad content served by a
                // network as in the real SDK.
                loaded = new i_2(info, "Placeholder ad", "Placement " + placementId, size("key_width"), size("key_height"));
                listener.a();
            }

            @Override
            public void failed(s error) {
                loaded = null;
                listener.b(error);
            }
        });
    }

    /** Takes the loaded ad, or null when none is loaded. */
    public i_2 c() {
        i_2 ad = loaded;
        loaded = null;
        return ad;
    }

    private int size(String key) {
        Object value = params.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
