package c.c.e.d;

import android.app.Activity;

import c.c.d.b.StubAds;
import c.c.d.b.s;

/** Stand-in of the ad SDK's interstitial ad: a placeholder shown full screen in a dialog. */
public class a_2 {
    private final Activity activity;
    private final String placementId;
    private c_2 listener;
    private c.c.d.b.c_2 loaded;

    public a_2(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void o(c_2 listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void k() {
        // Succeeds whenever a network is connected and fails only without one; no ad is requested
        // from any ad network, unlike the real SDK.
        StubAds.load(activity, placementId, "Interstitial", new StubAds.LoadResult() {
            @Override
            public void loaded(c.c.d.b.c_2 info) {
                loaded = info;
                listener.i();
            }

            @Override
            public void failed(s error) {
                loaded = null;
                listener.g(error);
            }
        });
    }

    /** Ready to show. */
    public boolean i() {
        return loaded != null;
    }

    /** Shows the loaded ad once. */
    public void q(Activity host) {
        final c.c.d.b.c_2 info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        StubAds.showFullScreen(host, placementId, v -> listener.j(info), () -> listener.h(info));
        listener.f(info);
    }
}
