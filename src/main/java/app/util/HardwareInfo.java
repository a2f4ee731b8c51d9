package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * A fingerprint of this device (brand, model, ANDROID_ID), stable across launches; the backend
 * knows a returning device by it.
 */
public class HardwareInfo {

    public static String getHardwareInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is concatenated as the text "null".
        return Build.BRAND + "_" + Build.MODEL + "_" + androidId;
    }
}
