/*
 * Implements the splash data source by calling the main-host API service and applying the shared
 * scheduler transformer, so presenters subscribe to results on the thread that transformer
 * selects.
 */
package app.splash.remote;

import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;
import app.splash.contract.SplashContract;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SplashRemoteSource implements SplashContract.SplashDataSource {

    @Override
    public Observable<BaseResponse<UserInfoBean>> fetchUserInfo(Map<String, String> param) {
        // The service is looked up on every call rather than cached here.
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN)
                .login(param)
                .compose(SchedulerTransformers.applySchedulers());
    }

    @Override
    public Observable<BaseResponse<List<TabBean>>> fetchTabs(String appKey) {
        // appKey is passed straight through as the tab config query, for example "PAGE_NEWS" from
        // the presenter.
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN)
                .queryTabConfig(appKey)
                .compose(SchedulerTransformers.applySchedulers());
    }
}
