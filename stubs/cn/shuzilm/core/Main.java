// Stand-in for the Shuzilm device-id SDK: answers a query, later on the main thread, with an id
// that stays the same for this device (derived from its ANDROID_ID).
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {

    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** Queries the device id for the channel; the listener gets it. */
    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        if (appKey == null) {
            throw new IllegalStateException("init first");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String id = UUID.nameUUIDFromBytes(("did:" + androidId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(id);
            }
        });
    }
}
