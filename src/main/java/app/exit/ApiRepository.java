/*
 * Exposes the main host's endpoints as RxJava Observables for the alive config, data submission,
 * popup rules, tool config and device reporting. Each request starts only when a caller
 * subscribes. Nothing here caches results or retries; callers handle success and failure in their
 * own observers.
 */
package app.exit;

import app.common.Marker;
import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.outapp.bean.PopupRuleBean;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.ui.splash.bean.AliveBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Static wrappers over the main host's service; each call builds a fresh request and applies
 * the shared scheduler transform, so subscribers receive results on the thread that transform
 * chooses.
 */
public class ApiRepository implements Marker {

    /**
     * 获取保活列表
     */
    public static Observable<BaseResponse<List<AliveBean>>> getAliveList(String zid) {
        // The zid argument is passed unchanged to queryAliveConfig, and the response wraps a list
        // of AliveBean entries.
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).queryAliveConfig(zid).compose(SchedulerTransformers.applySchedulers());
    }


    /**
     * 消息上报
     */
    public static Observable<BaseResponse<String>> submitData(Map<String, String> map) {
        // The map goes unchanged to queryAreaShielding, so its keys and values are exactly what
        // that service method sends.
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).queryAreaShielding(map).compose(SchedulerTransformers.applySchedulers());
    }

    /**
     * 弹窗规则配置
     */
    public static Observable<BaseResponse<List<PopupRuleBean>>> getPopupRules() {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).queryPopupRules().compose(SchedulerTransformers.applySchedulers());
    }

    /**
     * 新工具配置
     */
    public static Observable<BaseResponse<ToolConfigNewBean>> getToolConfig() {
        // OutAppManager.fetchToolConfig subscribes to this and stores non-null data in
        // AppConfig.toolConfig.
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).queryDefaultToolConfig().compose(SchedulerTransformers.applySchedulers());
    }

    /**
     * 上报设备信息
     */
    public static Observable<BaseResponse> reportDeviceInfo() {
        // Takes no arguments, so the service method alone decides what device data is sent; both
        // the OAID and IMEI upload paths in OutAppManager call it.
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).updateUserDevice().compose(SchedulerTransformers.applySchedulers());
    }

}
