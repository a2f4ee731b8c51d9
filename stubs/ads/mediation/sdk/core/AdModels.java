package ads.mediation.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the mediation SDK's models: an ad's info, an ad item and a load request. */
public final class AdModels {

    private AdModels() {
    }

    /** One ad unit of a placement on one network; kept as JSON when persisted. */
    public static class AdInfo {
        public String placementId;
        public String unitId;
        public int networkFirmId;

        public AdInfo(String placementId, String unitId, int networkFirmId) {
            this.placementId = placementId;
            this.unitId = unitId;
            this.networkFirmId = networkFirmId;
        }

        public String toJson() {
            try {
                return new JSONObject().put("placementId", placementId).put("unitId", unitId)
                        .put("networkFirmId", networkFirmId).toString();
            } catch (JSONException e) {
                return null;
            }
        }

        /** Null for text that is not an ad info's JSON. */
        public static AdInfo fromJson(String json) {
            try {
                JSONObject o = new JSONObject(json);
                return new AdInfo(o.optString("placementId", null), o.optString("unitId", null),
                        o.getInt("networkFirmId"));
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /** An entry of a load round: the ad info it loads. */
    public static class AdItem {
        private final AdInfo adInfo;

        public AdItem(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }

        public String getUnitId() {
            return adInfo.unitId;
        }

        public int getNetworkFirmId() {
            return adInfo.networkFirmId;
        }
    }

    /** One load request of a placement. */
    public static class AdRequest {
        public final Context context;
        public final String placementId;
        public final String requestId;
        public final int format;
        public final PlaceStrategy placeStrategy;

        public AdRequest(Context context, String placementId, String requestId, int format, PlaceStrategy placeStrategy) {
            this.context = context;
            this.placementId = placementId;
            this.requestId = requestId;
            this.format = format;
            this.placeStrategy = placeStrategy;
        }
    }

    /** A placement's settings: the init params of each network, by firm id. */
    public static class PlaceStrategy {
        public final Map<Integer, Map<String, Object>> networkParams = new HashMap<>();

        /** The item's network params plus the placement, request and unit ids. */
        public Map<String, Object> getInitParams(String placementId, String requestId, AdItem item) {
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> own = networkParams.get(item.getNetworkFirmId());
            if (own != null) {
                params.putAll(own);
            }
            params.put("placement_id", placementId);
            params.put("request_id", requestId);
            params.put("unit_id", item.getUnitId());
            return params;
        }
    }
}
