// Stand-in for the tramini ad plugin's AppUtils: an app is restricted when its package is on the denied list ConfigReceiver set.
package lib.tramini.sdk.internal.util;

import android.content.Context;

import java.util.Arrays;

import lib.tramini.sdk.internal.manager.AdManager;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isRestricted(Context context) {
        String[] denied = AdManager.getInstance().getDeniedList();
        return denied != null && Arrays.asList(denied).contains(context.getPackageName());
    }
}
