package c.c.f.d;

import com.anythink.nativead.api.ATNativeAdView;

import c.c.d.b.c_2;

/** Stand-in of the ad SDK's native close listener. */
public interface d_2 {
    void a(ATNativeAdView view, c_2 info);
}
