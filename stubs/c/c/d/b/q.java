package c.c.d.b;

import android.content.Context;

import ads.mediation.sdk.core.config.ConfigHolder;

/**
 * Stand-in for the ad SDK's init entry point: keeps the switch, context and app id it is given;
 * the mediation SDK's ConfigHolder returns them.
 */
public class q {

    private static volatile boolean enabled;

    /** A global switch set before init. */
    public static void v(boolean on) {
        enabled = on;
    }

    /** Preparation with the application context. */
    public static void k(Context context) {
        ConfigHolder.getInstance().init(context, ConfigHolder.getInstance().getAppId());
    }

    public static void g(Context context, String appId, String appKey) {
        ConfigHolder.getInstance().init(context, appId);
    }
}
