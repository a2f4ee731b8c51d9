/*
 * Holds process-wide state for out-of-app features. init fetches the tool config into AppConfig,
 * registers a connectivity receiver and caches the installed package list. The current package,
 * battery levels and phone time sit in static fields that other code sets and reads. The OAID and
 * IMEI uploads report device info at most until one succeeds, guarded by a preference flag set
 * only on success. A main-looper CancelHandler removes one fixed notification when it receives
 * message 101.
 */
package app.exit;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.HeaderUtils;
import app.config.AppConfig;
import app.util.AppInfoUtils;
import app.util.SpUtils;

import com.yr.wifiyx.api.RxDefaultObserver;
import com.yr.wifiyx.base.BaseApplication;
import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.outapp.NetWorkStateReceiver;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 外部app管理
 */
public class OutAppManager {

    /**
     * 主线程 Handler，处理取消通知的消息
     */
    public static Handler handler = new CancelHandler(Looper.getMainLooper());
    // 1s的毫秒数
    public static long oneSecondMillis = TimeUnit.SECONDS.toMillis(1);

    public static Runnable pendingTask;

    private static void refreshInstalledPackages(Context context) {
        // Clearing before refilling makes repeated calls replace the list rather than append
        // duplicates.
        installedPackages.clear();
        installedPackages.addAll(AppInfoUtils.getInstance().getInstalledPackages(context));
    }

    private static void fetchToolConfig(Context context) {
        ApiRepository.getToolConfig().subscribe(new RxDefaultObserver<BaseResponse<ToolConfigNewBean>>() {
            @Override
            public void onFailure(String desc) {
            }

            @Override
            public void onSuccess(BaseResponse<ToolConfigNewBean> response) {
                // A null response or null data leaves any previously stored AppConfig.toolConfig
                // in place.
                if (response != null && response.data != null) {
                    AppConfig.toolConfig = response.data;
                }
            }
        });
    }

    public static List<PackageInfo> installedPackages = new ArrayList<>();

    private static long lastRequestTime;

    private static int powerPercent = 0;

    private static int lastPowerPercent = 0;

    private static long phoneTime;

    private static String appPackage = "";

    public static String getAppPackage() {
        return appPackage;
    }

    public static int getPowerPercent() {
        return powerPercent;
    }

    public static int getLastPowerPercent() {
        return lastPowerPercent;
    }

    public static long getPhoneTime() {
        return phoneTime;
    }

    /**
     * 初始化外部app信息
     */
    public static void init(Context context) {
        // 获取工具配置信息
        fetchToolConfig(context);
        // 注册网络变化监听
        registerNetworkReceiver(context);
        // 获取外部app 包信息集合
        refreshInstalledPackages(context);
    }

    /**
     * 注册网络状态变化广播
     */
    private static void registerNetworkReceiver(Context context) {
        NetWorkStateReceiver receiver = new NetWorkStateReceiver();
        // 注册出广播
        IntentFilter intentFilter = new IntentFilter();
        //添加接收网络变化的Action
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Each call creates and registers a new receiver instance on the given context, so every
        // init call adds one more registration.
        context.registerReceiver(receiver, intentFilter);
    }

    public static void moveToBackIfFromOutApp(Activity activity) {
        // Does nothing for a null activity or when the preference flag is missing or false.
        if (activity != null && SpUtils.getBoolean(activity, "enter_activity_from_out_app", false)) {
            activity.moveTaskToBack(true);
        }
    }

    public static void setAppPackage(String appPackage) {
        OutAppManager.appPackage = appPackage;
    }

    public static void setPowerPercent(int powerPercent) {
        OutAppManager.powerPercent = powerPercent;
    }

    public static void setLastPowerPercent(int lastPowerPercent) {
        OutAppManager.lastPowerPercent = lastPowerPercent;
    }

    public static void setPhoneTime(long phoneTime) {
        OutAppManager.phoneTime = phoneTime;
    }

    public static void uploadOaid(final Context context, String oaid) {
        boolean isUpload = SpUtils.getBoolean(context, "user_oaid_is_upload", false);
        // Skips the request when the upload is already flagged, when no user token is stored, or
        // when oaid is empty; oaid only gates the call and is not passed to reportDeviceInfo.
        if (!isUpload && !TextUtils.isEmpty(SpUtils.getString(context, "user_token", null)) && !TextUtils.isEmpty(oaid)) {
            ApiRepository.reportDeviceInfo().subscribe(new RxDefaultObserver<BaseResponse>() {

                @Override
                public void onFailure(String desc) {
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    // The flag is set only on success, so after a failure it stays false and a
                    // later call tries again.
                    SpUtils.putBoolean2(context, "user_oaid_is_upload", true);
                }
            });
        }

    }

    public static void uploadImei(final Context context) {
        boolean isUpload = SpUtils.getBoolean(context, "user_imei_is_upload", false);
        if (!isUpload) {
            // When HeaderUtils returns an empty IMEI, no request is made and the flag stays false,
            // so a later call checks again.
            String imei = HeaderUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                ApiRepository.reportDeviceInfo().subscribe(new RxDefaultObserver<BaseResponse>() {

                    @Override
                    public void onFailure(String desc) {
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Set only on success; a failed report leaves the IMEI upload pending for
                        // the next call.
                        SpUtils.putBoolean2(context, "user_imei_is_upload", true);
                    }
                });
            }
        }
    }

    public static class CancelHandler extends Handler {
        public CancelHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what == 101 is acted on; any other message does nothing beyond the base handler
            // call.
            if (msg.what == 101) {
                // 通知关闭
                NotificationManager notificationManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels by both tag and id, so it removes only a notification posted with
                // exactly this pair.
                notificationManager.cancel("XX_TAG1", 10101);
            }
        }
    }
}
