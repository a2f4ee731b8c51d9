package app.log.report;

import app.common.ApiService;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;

import d.a.e0;

import java.util.Map;

public class LogApi implements ApiService {

    /**
     * Uploads buffered inner log entries; params carry the "json" array and "token".
     */
    public static e0<BaseResponse> reportInnerLogs(Map<String, String> params) {
        return RetrofitClient.getService(1)
                .uploadInnerLog(params)
                .p0(SchedulerTransformers.applySchedulers());
    }

    /**
     * Uploads buffered ad log entries, built the same way as the inner log upload.
     */
    public static e0<BaseResponse> reportAdLogs(Map<String, String> params) {
        return RetrofitClient.getService(1)
                .uploadAdLog(params)
                .p0(SchedulerTransformers.applySchedulers());
    }
}
