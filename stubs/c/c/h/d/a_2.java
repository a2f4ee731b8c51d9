package c.c.h.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.c.d.b.StubAds;
import c.c.d.b.s;

/** Stand-in of the ad SDK's rewarded video: a placeholder "video" in a dialog that rewards after VIDEO_MS. */
public class a_2 {
    public static final long VIDEO_MS = 5000L;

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
        StubAds.load(activity, placementId, "RewardedVideo", new StubAds.LoadResult() {
            @Override
            public void loaded(c.c.d.b.c_2 info) {
                loaded = info;
                listener.j();
            }

            @Override
            public void failed(s error) {
                loaded = null;
                listener.b(error);
            }
        });
    }

    /** Ready to show. */
    public boolean i() {
        return loaded != null;
    }

    /** Shows the loaded ad once; the reward comes only if it stays open to the end. */
    public void q(Activity host) {
        final c.c.d.b.c_2 info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = () -> listener.f(info);
        StubAds.showFullScreen(host, placementId, v -> listener.d(info), () -> {
            handler.removeCallbacks(end);
            listener.e(info);
        });
        handler.postDelayed(end, VIDEO_MS);
        listener.g(info);
    }
}
