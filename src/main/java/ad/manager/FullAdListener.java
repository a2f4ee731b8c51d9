package ad.manager;

import c.c.d.b.c_2;
import c.c.d.b.s;

/**
 * Callback for a full ad: error, show, close and a reward or no-reward event.
 */
public interface FullAdListener {
    void onError(s error);

    void onShow(c_2 adInfo);

    void onNoReward(c_2 adInfo);

    void onClose(c_2 adInfo);

    void onReward(c_2 adInfo);
}
