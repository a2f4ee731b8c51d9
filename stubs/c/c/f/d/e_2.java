package c.c.f.d;

import com.anythink.nativead.api.ATNativeAdView;

import c.c.d.b.c_2;

/** Stand-in of the ad SDK's native event listener. */
public interface e_2 {
    /** Clicked. */
    void f(ATNativeAdView view, c_2 info);

    /** Shown. */
    void d(ATNativeAdView view, c_2 info);

    void c(ATNativeAdView view);

    void e(ATNativeAdView view);

    void a(ATNativeAdView view, c_2 info, boolean isLoop);

    void b(ATNativeAdView view, int progress);
}
