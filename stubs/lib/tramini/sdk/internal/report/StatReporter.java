// Stand-in for the tramini ad plugin's StatReporter: a report is saved as a LogRecord in the plugin's log store.
package lib.tramini.sdk.internal.report;

import com.dorvalor.plugin.store.LogDbHelper;
import com.dorvalor.plugin.store.LogStore;

import org.json.JSONException;
import org.json.JSONObject;

import lib.tramini.sdk.config.ConfigManager;
import lib.tramini.sdk.internal.model.LogRecord;

public class StatReporter {
    private static StatReporter instance;

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    /** Keeps the report under its id (as JSON text); the value is {"tag": tag, "data": data}. */
    public void report(String tag, JSONObject id, JSONObject data) {
        LogRecord record = new LogRecord();
        record.key = id.toString();
        try {
            record.value = new JSONObject().put("tag", tag).put("data", data).toString();
        } catch (JSONException e) {
            return;
        }
        record.time = System.currentTimeMillis();
        LogStore.getInstance(new LogDbHelper(ConfigManager.appContext())).save(record);
    }
}
