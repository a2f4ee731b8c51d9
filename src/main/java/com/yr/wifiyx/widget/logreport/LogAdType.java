package com.yr.wifiyx.widget.logreport;

/**
 * Ad places of the ad log (ad/log): the code is the constant's name, the type the kind of ad
 * shown there (kp splash, cp_video interstitial video, xxl native, bd_news the news feed).
 */
public enum LogAdType {
    MAIN_CLEAN("cp_video"),
    MAIN_CLEAN_OK("cp_video"),
    MAIN_CLEAN_OK_RESULT("xxl"),
    MAIN_CLEAN_RESULT("xxl"),
    MAIN_PHONE("cp_video"),
    MAIN_PHONE_OK("cp_video"),
    MAIN_PHONE_OK_RESULT("xxl"),
    MAIN_PHONE_RESULT("xxl"),
    MAIN_PRIVACY("cp_video"),
    MAIN_PRIVACY_OK("cp_video"),
    MAIN_PRIVACY_OK_RESULT("xxl"),
    MAIN_PRIVACY_RESULT("xxl"),
    MAIN_SAFETY("cp_video"),
    MAIN_SAFETY_RESULT("xxl"),
    MAIN_TAB_BD_NEWS("bd_news"),
    MAIN_TEMP("cp_video"),
    MAIN_TEMP_OK("cp_video"),
    MAIN_TEMP_OK_RESULT("xxl"),
    MAIN_TEMP_RESULT("xxl"),
    MAIN_VIRUS("cp_video"),
    MAIN_VIRUS_RESULT("xxl"),
    OUT_INSTALL1("cp_video"),
    OUT_INSTALL2("xxl"),
    OUT_RANDOM_CACHE1("cp_video"),
    OUT_RANDOM_CACHE2("xxl"),
    OUT_RANDOM_MEMORY1("cp_video"),
    OUT_RANDOM_MEMORY2("xxl"),
    OUT_RANDOM_TEMP1("cp_video"),
    OUT_RANDOM_TEMP2("xxl"),
    OUT_SCREEN_UNLOCK_RANDOM_CLEAN_AD1("cp_video"),
    OUT_SCREEN_UNLOCK_RANDOM_CLEAN_AD2("xxl"),
    OUT_UNINSTALL1("cp_video"),
    OUT_UNINSTALL2("xxl"),
    /**
     * These type strings are logged as they stand, so they must match what the ad log expects.
     */
    SPLASH("kp");

    private final String adtype;

    LogAdType(String adtype) {
        this.adtype = adtype;
    }

    /**
     * The code is the constant's name, so renaming a constant changes what is logged.
     */
    public String getAdcode() {
        return name();
    }

    public String getAdtype() {
        return adtype;
    }
}
