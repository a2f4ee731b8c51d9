/*
 * Performs a static login outside any presenter and records the outcome in a shared static state
 * flag. It sends device hardware info and the module channel through UserInfoRemote. On success it
 * persists uid, token and hardware info to preferences, and on a new registration it also persists
 * the registration date. After any server reply it replays pending SDK request log events and
 * uploads the stored OAID, while a transport failure only logs the error.
 */
package app.splash.login;

import android.content.Context;
import android.text.TextUtils;

import app.exit.OutAppManager;
import app.log.report.LogReporter;
import app.net.ApiConfig;
import app.splash.remote.UserInfoRemote;
import app.util.DateUtils;
import app.util.HardwareInfo;
import app.util.SpUtils;

import com.yr.wifiyx.api.RxDefaultObserver;
import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import java.util.HashMap;
import java.util.Map;

public class UserLoginManager {

    /**
     * 登录状态，未知0，成功1，失败2
     */
    public static int loginState = 0;

    /**
     * Fires the request asynchronously and returns at once, so callers must read loginState later
     * rather than right after this call.
     */
    public static void login(final Context context) {
        // Captured as final so the callback can persist exactly the hardware info that was sent.
        final String hardwareInfo = HardwareInfo.getHardwareInfo(context);
        Map<String, String> map = new HashMap<>();
        map.put("hardwareInfo", hardwareInfo);
        // The request carries no session token, unlike SplashPresenter.loadUserInfo.
        map.put("channel", ApiConfig.moduleName);

        // Thread switching comes from UserInfoRemote, which composes
        // SchedulerTransformers.applySchedulers onto the request.
        UserInfoRemote.fetchUserInfo(map)
                .subscribe(new RxDefaultObserver<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> respose) {
                        // A reply without data counts as failure: state becomes 2, and the event
                        // is chosen by whether a token was stored earlier.
                        if (respose == null || respose.data == null) {
                            loginState = 2;
                            // With no stored token the device has never logged in, so the error is
                            // reported as a registration failure; otherwise it is reported as a
                            // login failure.
                            if (TextUtils.isEmpty(SpUtils.getString(context, "user_token", null))) {
                                LogReporter.logInnerEvent(LogInnerType.REGISTER_FAIL, "用户信息返回为空！");
                            } else {
                                LogReporter.logInnerEvent(LogInnerType.LOGIN_FAIL, "用户信息返回为空！");
                            }
                        } else {
                            loginState = 1;
                            // Persisted only on success, so the stored hardware info always
                            // matches an accepted login.
                            SpUtils.putString2(context, "user_hard_ware_info", hardwareInfo);

                            SpUtils.putString2(context, "user_uid", respose.data.uid);
                            // This token is what later requests read back as sessionToken, and its
                            // presence decides between register and login failure events.
                            SpUtils.putString2(context, "user_token", respose.data.token);

                            //用户注册成功
                            if ("1".equals(respose.data.isRegister)) {
                                // The date is stored only when the server flags this call as a new
                                // registration ("1"), as yyyy-MM-dd.
                                SpUtils.putString2(context, "user_register_time", DateUtils.getCurrentTime("yyyy-MM-dd"));

                                LogReporter.logInnerEvent(LogInnerType.REGISTER_SUC);
                            }
                        }

                        //1、判断日志发送状态是否为开始，如果是，则发送开始日志
                        if (!TextUtils.isEmpty(SpUtils.getString(context, "yrys_log_send_request_start", null))) {
                            // This and the next two checks run after both the empty and the
                            // successful reply, but not on transport failure.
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
                        // The OAID is read as stored and may be null if none was saved, and it is
                        // uploaded after every server reply.
                        OutAppManager.uploadOaid(context, oaid);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Network or observer errors also set state 2, but they skip the pending
                        // log replay and the OAID upload.
                        loginState = 2;
                        if (TextUtils.isEmpty(SpUtils.getString(context, "user_token", null))) {
                            LogReporter.logInnerEvent(LogInnerType.REGISTER_FAIL, message);
                        } else {
                            LogReporter.logInnerEvent(LogInnerType.LOGIN_FAIL, message);
                        }
                    }
                });
    }
}
