/*
 * Reads connectivity state: whether an active network is connected, and the current Wi-Fi
 * connection info.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    /**
     * Whether a network is connected now.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which is counted as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * The current Wi-Fi connection (its SSID is quoted).
     */
    public static WifiInfo getWifiInfo(Context context) {
        // WifiManager is taken from the application context rather than from whatever Context the
        // caller passed in.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo();
    }
}
