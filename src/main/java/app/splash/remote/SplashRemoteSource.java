package app.splash.remote;

import app.net.RetrofitClient;
import app.net.SchedulerTransformers;
import app.splash.contract.SplashContract;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;

import d.a.e0;

import java.util.List;
import java.util.Map;

public class SplashRemoteSource implements SplashContract.SplashDataSource {

    @Override
    public e0<BaseResponse<UserInfoBean>> fetchUserInfo(Map<String, String> param) {
        return RetrofitClient.getService(1)
                .fetchUserInfo(param)
                .p0(SchedulerTransformers.applySchedulers());
    }

    @Override
    public e0<BaseResponse<List<TabBean>>> fetchTabs(String appKey) {
        return RetrofitClient.getService(1)
                .fetchTabs(appKey)
                .p0(SchedulerTransformers.applySchedulers());
    }
}
