package ads.mediation.sdk.core.report;

import android.util.Log;

import ads.mediation.sdk.core.AdModels.AdItem;
import ads.mediation.sdk.core.AdModels.AdRequest;

/** Stand-in for the mediation SDK's load reporting: writes each init result to the log. */
public final class LoadReporter {

    private static final String TAG = "LoadReporter";

    private LoadReporter() {
    }

    public static void reportInitResult(AdItem item, AdRequest request, long elapsedMs, boolean success) {
        Log.i(TAG, "placement " + request.placementId + " request " + request.requestId
                + " firm " + item.getNetworkFirmId() + " unit " + item.getUnitId()
                + (success ? " loaded" : " failed") + " after " + elapsedMs + " ms");
    }
}
