/*
 * Thin static wrappers over MobclickAgent.onEvent that use the LogInnerType name as the event ID,
 * while init does nothing.
 */
package app.init.logreport;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.yr.wifiyx.widget.logreport.LogInnerType;

/**
 * 通过友盟统计 SDK 上报埋点事件的工具类。
 */
public class UmengReporter {

    public static void reportEvent(Context context, LogInnerType logInnerType) {
        MobclickAgent.onEvent(context,logInnerType.getName());
    }

    public static void reportEventWithParam(Context context, LogInnerType logInnerType,String params) {
        // params is passed as the event's single label string, not as a key-value map.
        MobclickAgent.onEvent(context,logInnerType.getName(),params);
    }

    /**
     * 空实现。
     */
    public static void init(Context context) {
    }
}
