package com.yr.wifiyx.ui.splash.bean;

/**
 * One keep-alive config entry (no field is read yet).
 */
public class AliveBean {
}
