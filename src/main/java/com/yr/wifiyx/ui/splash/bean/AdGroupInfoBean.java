package com.yr.wifiyx.ui.splash.bean;

/**
 * The user's ad group (no field is read yet).
 */
public class AdGroupInfoBean {
}
