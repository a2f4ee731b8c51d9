package com.yr.wifiyx.widget.logreport;

/**
 * Events of the app's own log (inner/log) and of analytics. The code and the event id are the
 * constant's name; the otype is the name too, but for the start event, whose otype carries the
 * "S_" prefix; the type is the otype's first part.
 */
public enum LogInnerType {
    ACTIVE_UPLOAD,
    BTN_ABOUT,
    BTN_AQJC,
    BTN_AQJCWC_BACK,
    BTN_AQJC_BACK,
    BTN_AQJC_WW_BACK,
    BTN_BACK,
    BTN_BDCS,
    BTN_BDCSWC_BACK,
    BTN_BDCS_BACK,
    BTN_CQSD,
    BTN_FXJC,
    BTN_FXJCWC_BACK,
    BTN_FXJC_BACK,
    BTN_LJQL,
    BTN_LJQLWC_BACK,
    BTN_LJQL_BACK,
    BTN_NEWS,
    BTN_PRIVATE,
    BTN_PRIVATE_BACK,
    BTN_REFRESH,
    BTN_RENOVATE,
    BTN_SJJS,
    BTN_SJJSWC_BACK,
    BTN_SJJS_BACK,
    BTN_SJJW,
    BTN_SJJWWC_BACK,
    BTN_SJJW_BACK,
    BTN_WLCS,
    BTN_WXJSWC_BACK,
    BTN_WXJS_BACK,
    BTN_WXJWWC_BACK,
    BTN_WXJW_BACK,
    BTN_WXQLWC_BACK,
    BTN_WXQL_BACK,
    BTN_WYSFXWC_BACK,
    BTN_WYSFX_BACK,
    BTN_YJJS,
    B_YSXY_NO,
    B_YSXY_YES,
    GUID_SJJW_CLICK,
    GUID_SJJW_EXPOSE,
    GUID_YJJS_CLICK,
    HOME_LOAD,
    HOME_SUCCESS,
    HOME_TAB,
    LOGIN_FAIL,
    PAGE_AQJCWC_LOAD,
    PAGE_AQJC_LOAD,
    PAGE_BDCSWC_LOAD,
    PAGE_BDCS_LOAD,
    PAGE_FXJCWC_LOAD,
    PAGE_FXJC_LOAD,
    PAGE_LJQLWC_LOAD,
    PAGE_LJQL_LOAD,
    PAGE_SJJSWC_LOAD,
    PAGE_SJJS_LOAD,
    PAGE_SJJWWC_LOAD,
    PAGE_SJJW_LOAD,
    PAGE_WXJSWC_LOAD,
    PAGE_WXJS_LOAD,
    PAGE_WXJWWC_LOAD,
    PAGE_WXJW_LOAD,
    PAGE_WXQLWC_LOAD,
    PAGE_WXQL_LOAD,
    PAGE_WYSFXWC_LOAD,
    PAGE_WYSFX_LOAD,
    POP_AQJC,
    POP_AQJC_CANCEL,
    POP_AQJC_WIFI,
    P_CLEAN_INSTALL,
    P_CLEAN_RANDOM,
    P_CLEAN_UNINSTALL,
    P_CLEAN_UNLOCK,
    P_LOADING,
    P_PHONE_RANDOM,
    P_TEMP_RANDOM,
    REGISTER_FAIL,
    REGISTER_SUC,
    SDK_SEND_REQUEST_FAIL,
    SDK_SEND_REQUEST_START,
    SDK_SEND_REQUEST_SUC,
    /**
     * This otype gives the type "S"; every other constant uses its own name.
     */
    START_APPLICATION("S_START_APPLICATION");

    private final String otype;

    LogInnerType() {
        this(null);
    }

    LogInnerType(String otype) {
        // A null otype falls back to the constant's name.
        this.otype = otype == null ? name() : otype;
    }

    public String getType() {
        // Everything before the first '_': BTN_BACK gives "BTN", B_YSXY_NO gives "B". An otype
        // with no '_' makes substring throw.
        return otype.substring(0, otype.indexOf('_'));
    }

    /**
     * The name is the logged code, so renaming a constant changes the log and the analytics id.
     */
    public String getOcode() {
        return name();
    }

    public String getOtype() {
        return otype;
    }

    /** The analytics event id. */
    public String getName() {
        return name();
    }
}
