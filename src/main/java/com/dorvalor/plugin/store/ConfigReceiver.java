package com.dorvalor.plugin.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.tramini.sdk.internal.manager.AdManager;

/**
 * Applies ad settings from a broadcast; the key is read from an extra named after the intent's own
 * action.
 */
public class ConfigReceiver extends BroadcastReceiver {
    public static final String TAG = ConfigReceiver.class.getSimpleName();

    public ConfigReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            String key = intent.getStringExtra(intent.getAction());
            String data = intent.getStringExtra("data");
            String[] deniedList = intent.getStringArrayExtra("denied");
            int area = intent.getIntExtra("area", 0);
            // Nothing is applied unless key and data are both non-empty. Area defaults to 0, and
            // deniedList may be null.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(data)) {
                AdManager.getInstance().setArea(area);
                AdManager.getInstance().setDeniedList(deniedList);
                AdManager.getInstance().setKey(key);
                AdManager.getInstance().setData(data);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
