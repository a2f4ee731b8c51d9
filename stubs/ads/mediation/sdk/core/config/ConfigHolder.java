package ads.mediation.sdk.core.config;

import android.content.Context;

/**
 * Stand-in for the mediation SDK's config: the context and app id the ad SDK's init
 * (c.c.d.b.q) was given.
 */
public final class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private volatile Context context;
    private volatile String appId;

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
