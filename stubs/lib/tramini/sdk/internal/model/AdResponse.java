// Stand-in for the tramini ad plugin's ad response: the extras the ad server sent.
package lib.tramini.sdk.internal.model;

import org.json.JSONObject;

public class AdResponse {
    public JSONObject extras;
}
