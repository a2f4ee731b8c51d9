/*
 * Issues the same main-host login request as SplashRemoteSource, through a static method, so
 * UserLoginManager can log in without a bound presenter or model.
 */
package app.splash.remote;

import app.common.Marker;
import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public class UserInfoRemote implements Marker {

    /**
     * Returns a cold observable, so nothing is sent until the caller subscribes.
     */
    public static Observable<BaseResponse<UserInfoBean>> fetchUserInfo(Map<String, String> param) {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN)
                .login(param)
                .compose(SchedulerTransformers.applySchedulers());
    }
}
