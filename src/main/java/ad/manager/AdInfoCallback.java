/*
 * Receives show, click and close events for an ad, each with a c_2 object.
 */
package ad.manager;

import c.c.d.b.c_2;

public interface AdInfoCallback {
    void onShow(c_2 adInfo);

    void onClick(c_2 adInfo);

    void onClose(c_2 adInfo);

}
