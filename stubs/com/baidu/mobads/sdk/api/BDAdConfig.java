package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for Baidu's ad SDK configuration: holds what the builder is given; init logs it. */
public class BDAdConfig {
    private final Context context;
    private final String appName;
    private final String appsid;

    private BDAdConfig(Context context, Builder builder) {
        this.context = context;
        appName = builder.appName;
        appsid = builder.appsid;
    }

    /**
     * Only logs the name, app id and package and stores nothing globally; Baidu's SDK starts its
     * ad services here. The dialog params are never read.
     */
    public void init() {
        Log.i("BDAdConfig", "init " + appName + " (" + appsid + ") in " + context.getPackageName());
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            this.dialogParams = dialogParams;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, this);
        }
    }
}
