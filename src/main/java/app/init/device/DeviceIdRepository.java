package app.init.device;

import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;

import io.reactivex.Observable;

/**
 * 仓库类，负责设备标识上报的 API 调用与调度线程切换。
 */
public class DeviceIdRepository {

    /**
     * Uses the main host and applies the shared scheduler transformer through compose.
     */
    public static Observable<BaseResponse> uploadDeviceId() {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).updateDeviceStatus()
                .compose(SchedulerTransformers.applySchedulers());
    }
}
