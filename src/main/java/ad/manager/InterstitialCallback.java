package ad.manager;

import c.c.d.b.c_2;

/**
 * Show events for interstitials; onAdClicked fires at most once per ad info key.
 */
public interface InterstitialCallback {
    void onAdShown(c_2 atAdInfo);
    void onAdClosed(c_2 atAdInfo);
    void onAdClicked(c_2 atAdInfo);
}
