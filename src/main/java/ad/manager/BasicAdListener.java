package ad.manager;

import c.c.d.b.s;

/**
 * Callback for an ad load: its error or its success.
 */
public interface BasicAdListener {
    void onError(s error);

    void onLoaded();

}
