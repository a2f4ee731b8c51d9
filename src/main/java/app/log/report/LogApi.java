/*
 * Posts log parameter maps to two upload endpoints on the main host, one for inner logs and one
 * for ad logs. Each method returns an Observable composed with
 * SchedulerTransformers.applySchedulers, and the upload runs when a caller subscribes, as
 * LogReporter does. The two methods differ only in which service method they call.
 */
package app.log.report;

import app.common.Marker;
import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LogApi implements Marker {

    public static Observable<BaseResponse> reportInnerLogs(Map<String, String> params) {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN)
                .uploadLog(params)
                .compose(SchedulerTransformers.applySchedulers());
    }

    public static Observable<BaseResponse> reportAdLogs(Map<String, String> params) {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN)
                .uploadAdLog(params)
                .compose(SchedulerTransformers.applySchedulers());
    }
}
