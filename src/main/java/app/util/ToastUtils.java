package app.util;

import android.widget.Toast;

import com.yr.wifiyx.base.BaseApplication;

public class ToastUtils {

    /**
     * A short toast through the application context.
     */
    public static void show(String message) {
        // The application context means no Activity is needed; the call must be made on a Looper
        // thread.
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
