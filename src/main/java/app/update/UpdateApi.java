package app.update;

import app.common.ApiService;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.widget.update.VersionBean;

import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import d.a.e0;

public class UpdateApi implements ApiService {
    /**
     * 获取版本号
     */
    public static e0<BaseResponse<VersionBean>> fetchVersion() {
        return RetrofitClient.getService(1).checkVersion().p0(SchedulerTransformers.applySchedulers());
    }
}
