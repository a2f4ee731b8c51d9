// Stand-in for the tramini ad plugin's receiver config: the message extras' key names, mode, actions and setting id.
package lib.tramini.sdk.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ReceiverConfig {
    private final JSONObject json;
    private final List<String> actions = new ArrayList<>();

    /** Reads id_key, data_key, type_key, tag_key, flag_key, extra_key, code_key, mode, actions, setting_id. */
    public ReceiverConfig(JSONObject json) {
        this.json = json;
        JSONArray array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            actions.add(array.optString(i));
        }
    }

    public String getIdKey() {
        return json.optString("id_key");
    }

    public String getDataKey() {
        return json.optString("data_key");
    }

    public String getTypeKey() {
        return json.optString("type_key");
    }

    public String getTagKey() {
        return json.optString("tag_key");
    }

    public String getFlagKey() {
        return json.optString("flag_key");
    }

    public String getExtraKey() {
        return json.optString("extra_key");
    }

    public String getCodeKey() {
        return json.optString("code_key");
    }

    public int getMode() {
        return json.optInt("mode");
    }

    public List<String> getActions() {
        return actions;
    }

    public Object getSettingId() {
        return json.opt("setting_id");
    }
}
