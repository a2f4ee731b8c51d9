/*
 * Drives the splash screen through the bound model and view. loadTabs asks the data source for the
 * news page tab config and forwards only non-empty lists. loadUserInfo builds a login request from
 * the stored session token and hardware info. It persists the returned identity, logs registration
 * or login outcomes, replays pending SDK log events and uploads the OAID. The view then gets user
 * info or a login error.
 */
package app.splash.presenter;

import android.text.TextUtils;

import app.exit.OutAppManager;
import app.log.report.LogReporter;
import app.net.ApiConfig;
import app.splash.contract.SplashContract;
import app.util.DateUtils;
import app.util.HardwareInfo;
import app.util.SpUtils;

import com.yr.wifiyx.api.RxDefaultObserver;
import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashPresenter extends SplashContract.PresenterBase {
    /**
     * Nothing is prepared at bind time, so both loaders can be called any time after binding.
     */
    @Override
    public void onBind() {

    }

    public void loadTabs() {
        // The key is fixed, so only the tab set configured for "PAGE_NEWS" is ever requested.
        model.fetchTabs("PAGE_NEWS")
                .subscribe(new RxDefaultObserver<BaseResponse<List<TabBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TabBean>> respose) {
                        // An empty list, a null body or a detached view leaves the view untouched,
                        // so the screen keeps whatever tabs it already had.
                        if (view != null && respose != null && respose.data != null && respose.data.size() > 0) {
                            view.showTabs(respose.data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    public void loadUserInfo() {
        // Defaults to "" rather than null, and the isEmpty check below treats both as having no
        // token.
        final String token = SpUtils.getString(context, "user_token", "");

        Map<String, String> map = new HashMap<>();
        map.put("channel", ApiConfig.moduleName);
        if (!TextUtils.isEmpty(token)) {
            // A first launch, with no saved token, therefore sends only channel and hardwareInfo.
            map.put("sessionToken", token);
        }
        final String hardwareInfo;
        // Reusing the saved value keeps the device identity stable across launches, and it is
        // regenerated only when nothing has been stored yet.
        if (TextUtils.isEmpty(SpUtils.getString(context, "user_hard_ware_info", null))) {
            hardwareInfo = HardwareInfo.getHardwareInfo(context);
        } else {
            hardwareInfo = SpUtils.getString(context, "user_hard_ware_info", null);
        }

        map.put("hardwareInfo", hardwareInfo);
        // The model's fetchUserInfo already applies SchedulerTransformers, so the callbacks below
        // run on the scheduler it selects.
        model.fetchUserInfo(map)
                .subscribe(new RxDefaultObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> respose) {
                        // All work on success is gated on an attached view, so if the view is gone
                        // nothing is persisted, logged or uploaded.
                        if (view != null) {
                            if (respose == null || respose.data == null) {
                                // The token is read again at callback time, and its absence marks
                                // the attempt as a registration failure.
                                if (TextUtils.isEmpty(SpUtils.getString(context, "user_token", null))) {
                                    LogReporter.logInnerEvent(LogInnerType.REGISTER_FAIL, "用户信息返回为空！");
                                } else {
                                    LogReporter.logInnerEvent(LogInnerType.LOGIN_FAIL, "用户信息返回为空！");
                                }
                                view.showLoginError();
                            } else {
                                // Stores the hardware info that was sent, so the next call reuses
                                // it through the check above.
                                SpUtils.putString2(context, "user_hard_ware_info", hardwareInfo);

                                SpUtils.putString2(context, "user_uid", respose.data.uid);
                                // The saved token becomes the sessionToken for the next
                                // loadUserInfo call.
                                SpUtils.putString2(context, "user_token", respose.data.token);

                                //用户注册成功
                                if ("1".equals(respose.data.isRegister)) {
                                    // The date is recorded only when the server reports a new
                                    // registration ("1"), formatted as yyyy-MM-dd.
                                    SpUtils.putString2(context, "user_register_time", DateUtils.getCurrentTime("yyyy-MM-dd"));

                                    LogReporter.logInnerEvent(LogInnerType.REGISTER_SUC);
                                }

                                // The view is notified after persistence, so anything it reads
                                // from preferences is already current.
                                view.showUserInfo(respose.data);
                            }


                            //1、判断日志发送状态是否为开始，如果是，则发送开始日志
                            if (!TextUtils.isEmpty(SpUtils.getString(context, "yrys_log_send_request_start", null))) {
                                // These three replays run after both the empty and the successful
                                // reply, each only when its preference flag is non-empty.
                                LogReporter.logInnerEvent(LogInnerType.SDK_SEND_REQUEST_START);
                            }
                            //2、判断日志发送状态是否失败了，如果是，则发送日志
                            if (!TextUtils.isEmpty(SpUtils.getString(context, "yrys_log_send_request_fail", null))) {
                                LogReporter.logInnerEvent(LogInnerType.SDK_SEND_REQUEST_FAIL);
                            }
                            //3、判断日志发送状态是否成功了，如果是，则发送成功日志
                            if (!TextUtils.isEmpty(SpUtils.getString(context, "sdk_send_request_suc", null))) {
                                LogReporter.logInnerEvent(LogInnerType.SDK_SEND_REQUEST_SUC);
                            }

                            //上报OAID
                            String oaid = SpUtils.getString(context, "user_oaid", null);
                            // Reported after every server reply while a view is attached, even
                            // when the stored OAID is null.
                            OutAppManager.uploadOaid(context, oaid);
                        }
                    }


                    @Override
                    public void onFailure(String message) {
                        // Failure logging happens even with no view attached, and only the error
                        // display below needs one.
                        if (TextUtils.isEmpty(SpUtils.getString(context, "user_token", null))) {
                            LogReporter.logInnerEvent(LogInnerType.REGISTER_FAIL, message);
                        } else {
                            LogReporter.logInnerEvent(LogInnerType.LOGIN_FAIL, message);
                        }

                        if (view != null) {
                            view.showLoginError();
                        }
                    }
                });
    }
}
