/*
 * Declares the splash screen's contract: a view that receives tabs, user info or a login error,
 * and a data source that returns Rx observables of wrapped server responses for user info and tab
 * configuration.
 */
package app.splash.contract;

import app.common.BaseBinder;
import app.common.Marker;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SplashContract {

    interface SplashView extends Marker {
        void showTabs(List<TabBean> tabBeans);

        void showUserInfo(UserInfoBean userInfoBean);

        void showLoginError();
    }

    interface SplashDataSource extends Marker {

        Observable<BaseResponse<UserInfoBean>> fetchUserInfo(Map<String, String> param);

        Observable<BaseResponse<List<TabBean>>> fetchTabs(String appKey);
    }

    /**
     * Ties the contract together by fixing the view and data source types that a splash presenter
     * binds through BaseBinder.
     */
    abstract class PresenterBase extends BaseBinder<SplashView, SplashDataSource> {
    }
}
