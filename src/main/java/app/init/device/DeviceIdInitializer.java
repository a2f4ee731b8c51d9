/*
 * Fetches a device ID from the Shuzilm SDK once, caches it under sm_did in shared preferences, and
 * then fires a device-status upload through DeviceIdRepository.
 */
package app.init.device;

import android.content.Context;
import android.text.TextUtils;

import app.net.ApiConfig;
import app.util.SpUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.yr.wifiyx.api.RxDefaultObserver;
import com.yr.wifiyx.base.BaseResponse;

/**
 * 与数字联盟服务交互以获取并缓存设备标识符。
 */
public class DeviceIdInitializer {

    /**
     * 从数字联盟服务获取唯一 ID 并上报至后端。
     */
    public static void initDeviceId( Context context) {
        // Runs only while sm_did is empty. If the SDK ever hands back an empty string, the next
        // call queries again.
        if (TextUtils.isEmpty(SpUtils.getString(context, "sm_did", null))) {
            try {
                Main.init(context, "YOUR_SHUZILM_APP_KEY");
                Main.getQueryID(context, ApiConfig.moduleName, "message", 1, new Listener() {
                    @Override
                    public void handler(String s) {
                        // The ID is stored before the upload starts, and the upload's success and
                        // failure are both ignored. A failed upload is therefore not retried while
                        // sm_did stays set.
                        SpUtils.putString2(context,"sm_did",s);
                        DeviceIdRepository.uploadDeviceId().subscribe(new RxDefaultObserver<BaseResponse>() {
                            @Override
                            public void onFailure(String message) {

                            }

                            @Override
                            public void onSuccess(BaseResponse response) {

                            }
                        });
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
