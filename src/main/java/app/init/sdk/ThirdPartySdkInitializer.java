/*
 * Gives secondary processes their own WebView data directory, then runs the three q calls with the
 * application context and app credentials.
 */
package app.init.sdk;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import c.c.d.b.q;

import com.yr.wifiyx.base.BaseApplication;

/**
 * 负责第三方 SDK 的加载与配置。
 */
public class ThirdPartySdkInitializer {

    /**
     * 为非主进程设置 WebView 数据目录后缀，然后初始化 SDK。
     */
    public static void initThirdPartySdks(BaseApplication application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // On Android P and later, each process needs its own WebView data directory. The main
            // process, whose name equals the package name, keeps the default.
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        q.v(false);
        q.k(application.getApplicationContext());
        q.g(application.getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_KEY");
    }
}
