package app.splash.remote;

import app.common.ApiService;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;

import d.a.e0;

import java.util.Map;

public class UserInfoRemote implements ApiService {

    public static e0<BaseResponse<UserInfoBean>> fetchUserInfo(Map<String, String> param) {
        return RetrofitClient.getService(1)
                .fetchUserInfo(param)
                .p0(SchedulerTransformers.applySchedulers());
    }
}
