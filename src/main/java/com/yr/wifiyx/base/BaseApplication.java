package com.yr.wifiyx.base;

import android.app.Application;
import android.content.Context;

import app.init.AppStarter;
import app.splash.login.UserLoginManager;
import app.util.SpUtils;

/**
 * The application: keeps the instance and its context for the code that has no Context at hand.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Only valid after onCreate has run; before that, instance is null.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the consent check, so the starters below and any code they run can already
        // reach getInstance and getAppContext.
        instance = this;
        // Identifiers, SDKs and login start at launch only once the privacy consent is stored.
        if (SpUtils.getBoolean(this, "xy_confirm", false)) {
            AppStarter.initIdentifiers(this);
            UserLoginManager.login(this);
        }
    }
}
