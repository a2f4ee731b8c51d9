package com.yr.wifiyx.ui.splash.bean;

/**
 * The logged-in user; isRegister is "1" when this login created the user.
 */
public class UserInfoBean {
    public String uid;
    public String token;
    /**
     * A string, so it is compared with "1", not read as a number.
     */
    public String isRegister;
}
