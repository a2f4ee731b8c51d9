package ads.mediation.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

/**
 * Stand-in for an ad network's SDK init manager: init succeeds when a network is connected and
 * fails otherwise, answering on the calling thread.
 */
public class MediationInitManager {

    public void initSDK(Context context, Map<String, Object> params, InitListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            listener.onSuccess();
        } else {
            listener.onFail("no network for unit " + params.get("unit_id"));
        }
    }
}
