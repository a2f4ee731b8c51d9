package com.yr.wifiyx.ui.outapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config.AppConfig;

/**
 * 网络变化广播：更新 AppConfig 中的网络名称（networkName）和是否有网络（networkConnected）。
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active; that counts as not connected.
        AppConfig.networkConnected = info != null && info.isConnected();
        if (!AppConfig.networkConnected) {
            AppConfig.networkName = "无网络";
        } else {
            // Every connected type other than WiFi is labelled as mobile.
            AppConfig.networkName = info.getType() == ConnectivityManager.TYPE_WIFI ? "WiFi" : "移动网络";
        }
    }
}
