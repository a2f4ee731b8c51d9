package app.exit;

import app.common.ApiService;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.outapp.bean.PopupRuleBean;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.ui.splash.bean.AliveBean;

import d.a.e0;

import java.util.List;
import java.util.Map;

/**
 * Static wrappers over service 1; each call builds a fresh request and applies the shared
 * scheduler transform, so subscribers receive results on the thread that transform chooses.
 */
public class ApiRepository implements ApiService {

    /**
     * 获取保活列表
     */
    public static e0<BaseResponse<List<AliveBean>>> getAliveList(String zid) {
        // Nothing runs until the returned stream is subscribed.
        return RetrofitClient.getService(1).getAliveList(zid).p0(SchedulerTransformers.applySchedulers());
    }


    /**
     * 消息上报
     */
    public static e0<BaseResponse<String>> submitData(Map<String, String> map) {
        return RetrofitClient.getService(1).submitData(map).p0(SchedulerTransformers.applySchedulers());
    }

    /**
     * 弹窗规则配置
     */
    public static e0<BaseResponse<List<PopupRuleBean>>> getPopupRules() {
        return RetrofitClient.getService(1).getPopupRules().p0(SchedulerTransformers.applySchedulers());
    }

    /**
     * 新工具配置
     */
    public static e0<BaseResponse<ToolConfigNewBean>> getToolConfig() {
        return RetrofitClient.getService(1).getToolConfig().p0(SchedulerTransformers.applySchedulers());
    }

    /**
     * 上报设备信息
     */
    public static e0<BaseResponse> reportDeviceInfo() {
        // Used by both OAID and IMEI reporting; it takes no arguments, so the device values are
        // not passed here.
        return RetrofitClient.getService(1).reportDeviceInfo().p0(SchedulerTransformers.applySchedulers());
    }

}
