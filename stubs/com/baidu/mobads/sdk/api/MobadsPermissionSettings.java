package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's permission switches: holds which data the ad SDK may read. */
public class MobadsPermissionSettings {
    /**
     * Unlike Baidu's SDK, nothing reads these.
     */
    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
