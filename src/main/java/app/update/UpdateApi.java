/*
 * Builds the version-check request on the main host's service and applies the shared scheduler
 * transformer before AppUpdater subscribes to the returned Observable.
 */
package app.update;

import app.common.Marker;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.widget.update.VersionBean;

import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import io.reactivex.Observable;

public class UpdateApi implements Marker {
    /**
     * 获取版本号
     */
    public static Observable<BaseResponse<VersionBean>> fetchVersion() {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).checkAppVersion().compose(SchedulerTransformers.applySchedulers());
    }
}
