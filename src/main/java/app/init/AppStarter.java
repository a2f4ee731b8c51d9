/*
 * Drives startup once the user has accepted the privacy prompt. initIdentifiers makes sure a
 * 16-character user ID is stored, asks OaidProvider for an OAID, and calls start from either OAID
 * callback. start then posts the real initialization to the main looper. That step logs the launch
 * and first-activation events and initializes the SDKs and managers in a fixed order.
 */
package app.init;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.exit.OutAppManager;
import app.init.ads.AdSdkInitializer;
import app.init.device.DeviceIdInitializer;
import app.init.oaid.OaidProvider;
import app.init.sdk.ThirdPartySdkInitializer;
import app.log.report.LogReporter;
import app.util.SpUtils;

import com.yr.wifiyx.base.BaseApplication;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import java.util.UUID;

/**
 * 应用启动时各初始化流程的总入口。
 */
public class AppStarter {

    /**
     * Returns at once, and the work runs later on the main thread, whatever thread the OAID
     * callback used.
     */
    public static void start(BaseApplication application) {
        initOnMainThread(application);
    }

    /**
     * 用户已同意隐私协议时，生成用户 UUID 并获取 OAID，无论成功与否都继续初始化。
     */
    public static void initIdentifiers(BaseApplication application) {
        boolean confirmed = SpUtils.getBoolean(application.getApplicationContext(), "xy_confirm", false);
        // Without the xy_confirm flag nothing runs here, start included, so no SDK is initialized
        // from this path.
        if (confirmed) {
            String uuid = SpUtils.getString(application.getApplicationContext(), "user_uuid", null);
            if (TextUtils.isEmpty(uuid)) {
                // A random UUID such as 123e4567-e89b-12d3-a456-426614174000 loses its dashes and
                // keeps the first 16 hex characters, 123e4567e89b12d3. It is only generated when
                // none is stored yet.
                uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                SpUtils.putString2(application.getApplicationContext(), "user_uuid", uuid);
            }
            new OaidProvider(application.getApplicationContext(), new OaidProvider.OaidCallback() {
                @Override
                public void onSuccess(String oaid) {
                    SpUtils.putString2(application.getApplicationContext(), "user_oaid", oaid);
                    start(application);
                }

                @Override
                public void onFailure() {
                    start(application);
                }
            });
        }
    }

    /**
     * 在主线程上报启动日志并初始化各 SDK。
     */
    private static void initOnMainThread(BaseApplication application) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 先发送启动应用日志
                LogReporter.logInnerEvent(LogInnerType.START_APPLICATION);

                // 检查用户激活状态
                boolean active = SpUtils.getBoolean(application.getApplicationContext(), "user_active", false);
                // The flag is written after the event is logged, so ACTIVE_UPLOAD goes out on the
                // first start only and later starts skip it.
                if (!active) {
                    LogReporter.logInnerEvent(LogInnerType.ACTIVE_UPLOAD);
                    SpUtils.putBoolean2(application.getApplicationContext(), "user_active", true);
                }

                // 初始化其他SDK
                ThirdPartySdkInitializer.initThirdPartySdks(application);
                // Order as run: the third-party SDKs, Baidu's ad SDK, the device ID, then
                // OutAppManager.
                AdSdkInitializer.initAdSdk(application);
                DeviceIdInitializer.initDeviceId(application.getApplicationContext());
                OutAppManager.init(application.getApplicationContext());
            }
        });
    }
}
