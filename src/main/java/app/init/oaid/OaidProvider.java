/*
 * Wraps the MSA identifier SDK: the constructor stores the callback and starts loading. The result
 * arrives either synchronously when SDK initialization fails, or later through the SDK's call to
 * OnSupport.
 */
package app.init.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟 SDK 获取 OAID 的包装类。
 */
public class OaidProvider implements IIdentifierListener {

    /**
     * 用于接收 OAID 获取结果的回调。
     */
    public interface OaidCallback {
        void onSuccess(String oaid);
        void onFailure();
    }

    private OaidCallback callback;

    public OaidProvider(Context context, OaidCallback callback) {
        // Must be set before loadOaid, which can call OnSupport synchronously and would otherwise
        // find no callback.
        this.callback = callback;
        loadOaid(context);
    }

    /**
     * 初始化 SDK，出现异常时返回错误码 1008613。
     */
    private int initMdidSdk(Context context) {
        try {
            return MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            // Maps any exception to a code that loadOaid treats as failure, so a throwing SDK
            // still ends in onFailure.
            return 1008613;
        }
    }

    /**
     * SDK 回调，将 OAID 结果转交给回调。
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // isSupport is ignored. Only a null supplier counts as failure, and whatever getOAID
        // returns, even an empty value, goes to onSuccess.
        if (supplier == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(supplier.getOAID());
        }
    }

    /**
     * 触发 OAID 获取流程。
     */
    public void loadOaid(Context context) {
        int result = initMdidSdk(context);
        switch (result) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                // 初始化失败，按无结果回调
                OnSupport(false, null);
                break;
            // For any other code, the result is left to the SDK's own OnSupport callback.
            default:
                break;
        }
    }

}
