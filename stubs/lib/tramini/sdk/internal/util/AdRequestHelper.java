// Stand-in for the tramini ad plugin's ad request and its ad server: answers at once with a response built from the request.
package lib.tramini.sdk.internal.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import lib.tramini.sdk.config.ReceiverConfig;
import lib.tramini.sdk.internal.model.AdResponse;

public final class AdRequestHelper {
    private AdRequestHelper() {
    }

    public interface Callback {
        void onResult(AdResponse response);
    }

    /** No tag, or an extra that is not JSON, gets no ad (null); else the extras are the extra's fields and the tag. */
    public static void load(ReceiverConfig config, String tag, String extra, Callback callback) {
        AdResponse response = null;
        if (!TextUtils.isEmpty(tag)) {
            try {
                response = new AdResponse();
                response.extras = TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
                response.extras.put("tag", tag);
            } catch (JSONException e) {
                response = null;
            }
        }
        callback.onResult(response);
    }
}
