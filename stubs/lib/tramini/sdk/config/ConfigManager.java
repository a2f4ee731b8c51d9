// Stand-in for the tramini ad plugin's ConfigManager: the ReceiverConfig read from the config data (JSON) ConfigReceiver stored.
package lib.tramini.sdk.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import lib.tramini.sdk.internal.manager.AdManager;

public class ConfigManager {
    private static ConfigManager instance;
    private final Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The app context the plugin was first reached with; null before that. */
    public static synchronized Context appContext() {
        return instance == null ? null : instance.context;
    }

    /** The config from the stored data, or null when none is stored or it is not JSON. */
    public ReceiverConfig getConfig() {
        String data = AdManager.getInstance().getData();
        if (data == null) {
            return null;
        }
        try {
            return new ReceiverConfig(new JSONObject(data));
        } catch (JSONException e) {
            return null;
        }
    }
}
