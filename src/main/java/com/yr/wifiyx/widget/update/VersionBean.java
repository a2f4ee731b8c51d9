package com.yr.wifiyx.widget.update;

/**
 * The newest app version; forceupgrade 1 makes the update mandatory.
 */
public class VersionBean {
    public String version;
    public String upgradeDesc;
    public String upgradeUrl;
    /**
     * Any value other than 1 leaves the update optional.
     */
    public int forceupgrade;
    public int versioncode;
}
