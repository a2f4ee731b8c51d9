/*
 * Configures Baidu's mobile ads SDK with the app name from resources and fixed download-dialog
 * parameters, initializes it, and then sets its permission and lock-screen flags through static
 * setters.
 */
package app.init.ads;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.second.phone.clean.R;
import com.yr.wifiyx.base.BaseApplication;

/**
 * 负责配置并初始化百度移动广告 SDK。
 */
public class AdSdkInitializer {

    /**
     * 构建并初始化广告联盟 SDK。
     */
    public static void initAdSdk(BaseApplication application) {
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppName(application.getApplicationContext().getString(R.string.app_name))
                .setAppsid("YOUR_BAIDU_APP_SID")
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(application);
        // The permission flags below are applied only after init(), through
        // MobadsPermissionSettings rather than through the config object.
        config.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        AppActivity.canLpShowWhenLocked(true);
    }
}
