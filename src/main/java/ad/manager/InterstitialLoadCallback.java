/*
 * Reports an interstitial load outcome: onLoaded on success, or onLoadFailed with the error.
 */
package ad.manager;

import c.c.d.b.s;

public interface InterstitialLoadCallback {
    void onLoaded();
    void onLoadFailed(s adError);
}
