package com.yr.wifiyx.ui.splash.bean;

/**
 * A tab switch from the out-app config; open 1 shows the tab.
 */
public class TabBean {
    public int open;
}
