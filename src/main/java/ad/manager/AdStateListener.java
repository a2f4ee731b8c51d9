/*
 * Receives a load error as an s object, a ready signal and a dismissal.
 */
package ad.manager;

import c.c.d.b.s;

public interface AdStateListener {
    void onError(s error);

    void onReady();

    void onDismiss();

}
