package app.update;

import app.common.Marker;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.widget.update.VersionBean;

import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import io.reactivex.Observable;

public class UpdateApi implements Marker {
    /**
     * 获取版本号
     */
    public static Observable<BaseResponse<VersionBean>> fetchVersion() {
        return RetrofitClient.getService(1).checkAppVersion().compose(SchedulerTransformers.applySchedulers());
    }
}
