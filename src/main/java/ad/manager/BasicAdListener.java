package ad.manager;

import c.c.d.b.s;

/**
 * Callback for an ad that only reports a load or show error and its close.
 */
public interface BasicAdListener {
    void onError(s error);

    void onClose();

}
