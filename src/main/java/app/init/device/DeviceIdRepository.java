package app.init.device;

import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;

import io.reactivex.Observable;

/**
 * 仓库类，负责设备标识上报的 API 调用与调度线程切换。
 */
public class DeviceIdRepository {

    /**
     * Uses service index 1 and applies the shared scheduler transformer through compose.
     */
    public static Observable<BaseResponse> uploadDeviceId() {
        return RetrofitClient.getService(1).updateDeviceStatus()
                .compose(SchedulerTransformers.applySchedulers());
    }
}
