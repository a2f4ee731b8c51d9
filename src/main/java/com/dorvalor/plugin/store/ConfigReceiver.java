package com.dorvalor.plugin.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.tramini.sdk.internal.manager.AdManager;

public class ConfigReceiver extends BroadcastReceiver {
    public static final String TAG = ConfigReceiver.class.getSimpleName();

    public ConfigReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            String string = intent.getStringExtra(intent.getAction());
            String string2 = intent.getStringExtra("data");
            String[] stringArrayExtra = intent.getStringArrayExtra("denied");
            int intExtra = intent.getIntExtra("area", 0);
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                AdManager.getInstance().setArea(intExtra);
                AdManager.getInstance().setDeniedList(stringArrayExtra);
                AdManager.getInstance().setKey(string);
                AdManager.getInstance().setData(string2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
