/*
 * Resolves request-header values by name on demand. getHeader checks a cache map first and, when
 * that gives no non-empty value, computes the value from ApiConfig, SpUtils storage, Build fields,
 * AppInfo, HardwareInfo or system services. The MAC lookup falls back from Wi-Fi connection info
 * to the eth1 or wlan0 interface, then to any interface that has a hardware address. The IMEI
 * comes from TelephonyManager. Exceptions in the MAC and IMEI lookups are printed and turned into
 * null or a fallback result rather than thrown.
 */
package app.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.net.ApiConfig;
import app.util.AppInfo;
import app.util.HardwareInfo;
import app.util.SpUtils;

import com.yr.wifiyx.base.BaseApplication;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderUtils {
    public static final String CHANNEL_HEADER = "CHANNEL";
    public static final String HEADER_MODULE = "WZ-MODULE";
    public static final String HEADER_TOKEN = "WZ_TOKEN";
    public static final String HEADER_VERSION = "WZ-VERSION";
    public static final String HEADER_GYRO = "WZ-GYRO";
    public static final String HEADER_DEVICE_BRAND = "WZ-DEVICE-BRAND";
    public static final String HEADER_DEVICE_MODEL = "WZ-DEVICE-MODEL";
    public static final String HEADER_DEVICE_VERSION = "WZ-DEVICE-VERSION";
    public static final String HEADER_MAC = "WZ-MAC";
    public static final String HEADER_IMEI = "WZ-IMEI";
    public static final String HEADER_ANDROID_ID = "ANDROID_ID";
    public static final String HEADER_OAID = "OAID";
    public static final String HEADER_DID = "DID";
    public static final String HEADER_PKG = "PKG";
    public static final String HEADER_HARDWARE_INFO = "HARDWARE-INFO";
    /**
     * Checked before any header is computed; a stored empty string counts as missing, so that
     * header is computed again.
     */
    static private Map<String, String> HEADER_CACHE = new ConcurrentHashMap<>();

    /**
     * given name , then get header value
     */
    public static @Nullable
    String getHeader(String name) {
        String result = null;
        // The early return keeps a null name away from ConcurrentHashMap.get, which throws on a
        // null key; an empty name also yields null.
        if (TextUtils.isEmpty(name)) return result;
        result = HEADER_CACHE.get(name);
        // A name that matches none of the branches below returns null, and so does any branch
        // whose source has no value.
        if (TextUtils.isEmpty(result)) {
            if (CHANNEL_HEADER.equals(name)) {
                result = ApiConfig.moduleName;
            } else if (HEADER_MODULE.equals(name)) {
                result = "wifiyx";
            } else if (HEADER_TOKEN.equals(name)) {
                result = SpUtils.getString(BaseApplication.getAppContext(), AppKeys.USER_TOKEN, null);
            } else if (HEADER_VERSION.equals(name)) {
                result = AppInfo.getVersionName(BaseApplication.getAppContext());
            } else if (HEADER_IMEI.equals(name)) {
                result = getImei(BaseApplication.getAppContext());
            } else if (HEADER_ANDROID_ID.equals(name)) {
                result = Settings.System.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else if (HEADER_OAID.equals(name)) {
                result = SpUtils.getString(BaseApplication.getAppContext(), AppKeys.USER_OAID, null);
            } else if (HEADER_MAC.equals(name)) {
                result = getWifiMac();
            } else if (HEADER_DEVICE_MODEL.equals(name)) {
                result = Build.MODEL;
            } else if (HEADER_DEVICE_VERSION.equals(name)) {
                result = Build.VERSION.RELEASE;
            } else if (HEADER_GYRO.equals(name)) {
                // getGyroValue returns the fixed string "0", so this header never reflects a
                // sensor reading.
                result = getGyroValue();
            } else if (HEADER_DEVICE_BRAND.equals(name)) {
                result = Build.BRAND;
            } else if (HEADER_PKG.equals(name)) {
                result = AppInfo.getPackageName(BaseApplication.getAppContext());
            } else if (HEADER_DID.equals(name)) {
                result = SpUtils.getString(BaseApplication.getAppContext(), AppKeys.SM_DID, null);
            } else if (HEADER_HARDWARE_INFO.equals(name)) {
                result = HardwareInfo.getHardwareInfo(BaseApplication.getAppContext());
            }
        }
        return result;
    }

    /**
     * 获取WiFi网卡MAC地址，获取不到时依次尝试eth1/wlan0及其他网卡
     *
     */
    private static String getWifiMac() {
        // Starts as null, so if the Wi-Fi lookup throws, the emptiness check below moves on to the
        // ethernet step.
        String macStr = null;
        try {
            WifiManager wifi = (WifiManager) BaseApplication.getInstance().getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macStr = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fixed DEFAULT_MAC string is treated the same as no value, so it also triggers the
        // next fallback.
        if (TextUtils.isEmpty(macStr) || DEFAULT_MAC.equals(macStr)) {
            macStr = getEthernetMac();
        }
        // The interface scan runs only on API 24 (N) and above; on older devices the ethernet
        // result is returned as it is, even when it is DEFAULT_MAC or null.
        if ((TextUtils.isEmpty(macStr) || DEFAULT_MAC.equals(macStr)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macStr = getMacFromInterfaces();
        }
        return macStr;
    }

    @Nullable
    private static String bytesToMac(byte[] by) {
        // Returns null rather than an empty string, which lets getMacFromInterfaces move on to the
        // next interface.
        if (by == null || by.length == 0) return null;
        StringBuilder builder = new StringBuilder();
        try {
            for (byte b : by) {
                // Each byte becomes two upper-case hex digits and a colon; for example {0x0A,
                // (byte) 0xFF} builds "0A:FF:", and removing the trailing colon gives "0A:FF".
                builder.append(String.format("%02X:", b));
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Nullable
    private static String getMacFromInterfaces() {
        Enumeration<NetworkInterface> networkInterfaces = null;
        String macStr = null;
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the enumeration call threw.
        if (networkInterfaces == null) return null;
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface netWork = networkInterfaces.nextElement();
            {
                try {
                    byte[] by = netWork.getHardwareAddress();
                    if (by == null) continue;
                    // Returns the first interface in enumeration order that has a non-empty
                    // address, which need not be the Wi-Fi one; an empty array makes bytesToMac
                    // return null, and the scan continues.
                    if ((macStr = bytesToMac(by)) != null) {
                        return macStr;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when no interface qualified, so this is always null.
        return macStr;
    }

    private static String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * 获取网线MAC地址
     *
     */
    private static String getEthernetMac() {
        // Returned unchanged when neither eth1 nor wlan0 exists or an exception is thrown, and
        // getWifiMac treats that as no result.
        String macAddress = DEFAULT_MAC;
        try {
            NetworkInterface localMac = null;
            localMac = NetworkInterface.getByName("eth1");    //获取wan口的Mac
            if (localMac == null) {
                localMac = NetworkInterface.getByName("wlan0");   // 获取wifi的mac
            }
            if (localMac != null) {
                // Can become null when the interface reports no hardware address, which replaces
                // DEFAULT_MAC.
                macAddress = bytesToMac(localMac.getHardwareAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }


    /**
     * 获取IMEI码
     *
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException when phone-state permission is missing,
            // is caught and leaves imei as null.
            imei = manager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    private static String getGyroValue() {
        return "0";
    }
}
