package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's landing-page screen: holds whether it may show over the lock screen. */
public class AppActivity {
    private static boolean showWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        showWhenLocked = show;
    }
}
