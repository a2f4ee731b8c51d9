/*
 * Holds the string and int constants that the rest of the app shares: keys passed to SpUtils
 * lookups, event names that each pair with a show-time key, ad unit and slot identifiers, and
 * app-level identifier strings. It contains no logic of its own. HeaderUtils reads USER_TOKEN,
 * USER_OAID and SM_DID from it when building request headers. The fields are static final and set
 * from literals, so they are compile-time constants that dependent classes compile in; a changed
 * value takes effect only in classes that are recompiled against it.
 */
package app.common;

public class AppKeys {
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_CODE = "YOUR_APP_CODE";

    /**
     * Stored as one literal; nothing in this class parses or checks it, so a malformed value would
     * only show up where the string is used.
     */
    public static final String RSA_PUBLIC_KEY_ENCODED = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK/zQgwNw+wuGYV8Pa4N83qCLLY9jRCJr0fQPQVgeJm00UlwOzguxFKIiQIzn2gBzNzvjf4mrdTB1Ick2ECHil8CAwEAAQ==";

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * The hex literal 0x000003fe equals 1022 in decimal, which matches the constant's name.
     */
    public static final int VALUE_1022 = 0x000003fe;
    /**
     * From here to SM_DID, each value is the constant's name in lower case, for example USER_OAID
     * gives "user_oaid", so a stored key can be traced back to its constant by its text.
     */
    public static final String OUTER_ID = "outer_id";
    public static final String VIRUS_SCAN_FINISH_TIME = "virus_scan_finish_time";
    public static final String TRACK_IS_INIT_FIRST = "track_is_init_first";
    public static final String TRACK_IS_INIT = "track_is_init";
    public static final String TRACK_EVENT_IS_UPLOAD = "track_event_is_upload";
    public static final String FIRST_TIME_ENTER_APP = "first_time_enter_app";
    /**
     * HeaderUtils.getHeader passes this key to SpUtils.getString for the OAID header, so that
     * header carries whatever is stored under "user_oaid".
     */
    public static final String USER_OAID = "user_oaid";
    public static final String USER_HARD_WARE_INFO = "user_hard_ware_info";
    public static final String USER_OAID_IS_UPLOAD = "user_oaid_is_upload";
    public static final String USER_IMEI_IS_UPLOAD = "user_imei_is_upload";
    public static final String USER_REGISTER_TIME = "user_register_time";
    public static final String USER_ACTIVE = "user_active";
    public static final String WIFI_SSID = "wifi_ssid";
    /**
     * HeaderUtils.getHeader reads the DID header from SpUtils under this key.
     */
    public static final String SM_DID = "sm_did";


    /**
     * Each event name pairs with a _SHOW_TIME key whose value is the event string plus
     * "_show_time", so "wifiOff" gives "wifiOff_show_time". The same holds for chargeOff,
     * chargeOn, chargeComplect, lowPower, userPresent, install, uninstall, wifiOn, callOff and
     * lockScreen, and renaming an event value means renaming its partner to match.
     */
    public static final String WIFI_OFF = "wifiOff";
    public static final String WIFI_OFF_SHOW_TIME = "wifiOff_show_time";
    public static final String AD_UNIT_R = "YOUR_AD_UNIT_R";
    public static final String AD_TYPE_SHOW = "ad_type_show";
    public static final String AD_TYPE = "ad_type";
    public static final String AD_SLOT_O = "YOUR_AD_SLOT_O";

    public static final String CHARGE_OFF = "chargeOff";
    public static final String CHARGE_OFF_SHOW_TIME = "chargeOff_show_time";
    public static final String AD_UNIT_S = "YOUR_AD_UNIT_S";
    public static final String AD_SLOT_P = "YOUR_AD_SLOT_P";

    public static final String CHARGE_ON = "chargeOn";
    public static final String CHARGE_ON_SHOW_TIME = "chargeOn_show_time";
    public static final String AD_UNIT_T = "YOUR_AD_UNIT_T";
    public static final String AD_SLOT_Q = "YOUR_AD_SLOT_Q";

    /**
     * The value keeps the same spelling as the constant, so lookups must use "chargeComplect"
     * exactly.
     */
    public static final String CHARGE_COMPLECT = "chargeComplect";
    public static final String CHARGE_COMPLECT_SHOW_TIME = "chargeComplect_show_time";
    public static final String AD_UNIT_U = "YOUR_AD_UNIT_U";
    public static final String AD_SLOT_V = "YOUR_AD_SLOT_V";

    public static final String LOW_POWER = "lowPower";
    public static final String LOW_POWER_SHOW_TIME = "lowPower_show_time";
    public static final String AD_SLOT_W = "YOUR_AD_SLOT_W";

    public static final String USER_PRESENT = "userPresent";
    public static final String USER_PRESENT_SHOW_TIME = "userPresent_show_time";
    public static final String AD_SLOT_X = "YOUR_AD_SLOT_X";

    public static final String INSTALL = "install";
    public static final String INSTALL_SHOW_TIME = "install_show_time";
    public static final String AD_UNIT_Y = "YOUR_AD_UNIT_Y";

    public static final String UNINSTALL = "uninstall";
    public static final String UNINSTALL_SHOW_TIME = "uninstall_show_time";
    public static final String AD_UNIT_Z = "YOUR_AD_UNIT_Z";

    public static final String WIFI_ON = "wifiOn";
    public static final String WIFI_ON_SHOW_TIME = "wifiOn_show_time";
    public static final String AD_UNIT_LOWER_A = "YOUR_AD_UNIT_LOWER_A";

    public static final String CALL_OFF = "callOff";
    public static final String CALL_OFF_SHOW_TIME = "callOff_show_time";
    public static final String AD_UNIT_LOWER_B = "YOUR_AD_UNIT_LOWER_B";

    /**
     * These follow the same suffix rule, with snake_case bases: HOME ("home") and RANDOM
     * ("random") further down, plus "_show_time", give these two values.
     */
    public static final String HOME_SHOW_TIME = "home_show_time";
    public static final String RANDOM_SHOW_TIME = "random_show_time";

    /**
     * Feature keys combine a base with the suffixes _finish, _finish_time, _view_state and
     * _view_state_five_time. phone_cool, phone_speed, super_power and c_cleaner have all four,
     * while virus_scan and privacy_risks lack the _five_time key.
     */
    public static final String PHONE_COOL_FINISH_TIME = "phone_cool_finish_time";
    public static final String PHONE_SPEED_FINISH_TIME = "phone_speed_finish_time";
    public static final String PHONE_COOL_FINISH = "phone_cool_finish";
    public static final String USER_PERMISSION = "user_permission";
    public static final String PHONE_SPEED_FINISH = "phone_speed_finish";
    public static final String PHONE_SPEED_VIEW_STATE = "phone_speed_view_state";
    public static final String PHONE_SPEED_VIEW_STATE_FIVE_TIME = "phone_speed_view_state_five_time";
    public static final String PHONE_COOL_VIEW_STATE = "phone_cool_view_state";
    public static final String PHONE_COOL_VIEW_STATE_FIVE_TIME = "phone_cool_view_state_five_time";
    public static final String VIRUS_SCAN_FINISH = "virus_scan_finish";
    public static final String SUPER_POWER_FINISH = "super_power_finish";
    public static final String SUPER_POWER_FINISH_TIME = "super_power_finish_time";
    public static final String TIME_ONE_KEY_SPEED = "time_one_key_speed";
    public static final String TIME_REST_ONE_KEY_SPEED = "time_rest_one_key_speed";
    public static final String VIRUS_SCAN_VIEW_STATE = "virus_scan_view_state";
    public static final String SUPER_POWER_VIEW_STATE = "super_power_view_state";
    public static final String SUPER_POWER_VIEW_STATE_FIVE_TIME = "super_power_view_state_five_time";
    public static final String USE_ONE_KEY_SPEED = "use_one_key_speed";
    public static final String USE_PHONE_COOL = "use_phone_cool";
    public static final String OUT_SPLASH = "out_splash";
    public static final String APP_START = "app_start";

    /**
     * These short values equal the constant name in lower case, and XY_CONFIRM extends the XY
     * value with "_confirm".
     */
    public static final String KP = "kp";
    public static final String JL = "jl";
    public static final String XY = "xy";
    public static final String XY_CONFIRM = "xy_confirm";
    public static final String XXL = "xxl";
    public static final String CP_VIDEO = "cp_video";
    public static final String CP_IMG = "cp_img";
    public static final String SIGN = "sign";
    public static final String TIMESTAMP = "timestamp";
    /**
     * VALUE_7000 and VALUE_7000_ALT are separate constants that hold the same 7000, so editing one
     * leaves the other unchanged and each one's callers must be checked on their own.
     */
    public static final int VALUE_7000 = 7000;
    public static final int VALUE_7000_ALT = 7000;
    public static final String RANDOM = "random";

    public static final int VALUE_10000 = 10000;
    public static final String TIME_START_APP = "time_start_app";
    public static final String TIME_LEAVE = "time_leave";
    public static final String ENTER_ACTIVITY_FROM_OUT_APP = "enter_activity_from_out_app";
    public static final String APP_IN_OPEN = "app_in_open";

    public static final String LOCK_SCREEN = "lockScreen";
    public static final String LOCK_SCREEN_SHOW_TIME = "lockScreen_show_time";
    public static final String APP_KEY_M = "YOUR_AD_APP_ID";
    public static final String SDK_SECRET = "YOUR_AD_APP_KEY";

    /**
     * Like USER_PRESENT_ALL_INT below, this camelCase key starts with "userPresent" but has no
     * _show_time partner.
     */
    public static final String USER_PRESENT_RANDOM = "userPresentRandom";

    public static final String RANDOM_PAGE = "random_page";
    public static final String ALIVE_TIME = "alive_time";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_NAME = "Umeng";
    public static final String OUT_INTERSTITIAL = "out_interstitial";
    public static final String APP_UPDATE = "app_update";
    public static final String APP_UPDATE_TIP_TIME = "app_update_tip_time";
    public static final String APP_AD_SPLASH_SHOW_TIME = "app_ad_splash_show_time";

    public static final String USER_GUIDE = "user_guide";

    /**
     * These out-app show-time keys are plain snake_case strings, not an event value plus
     * "_show_time" as in the camelCase pairs above.
     */
    public static final String OUT_APP_AD_LOCK_SPLASH_SHOW_TIME = "out_app_ad_lock_splash_show_time";

    public static final String OUT_APP_AD_LOCK_INTERSTITIAL_SHOW_TIME = "out_app_ad_lock_interstitial_show_time";
    public static final String OUT_APP_AD_LOCK_INTERSTITIAL_VIDEO_SHOW_TIME = "out_app_ad_lock_interstitial_video_show_time";

    public static final String FROM_OUT_TO_TOOL_CP_VIDEO_NUM = "from_out_to_tool_cp_video_num";
    public static final String USER_UUID = "user_uuid";

    public static final String LOG_CRASH_INNER = "log_crash_inner";
    public static final String LOG_CRASH_AD = "log_crash_ad";

    /**
     * HeaderUtils.getHeader reads the WZ_TOKEN header value from SpUtils under this key.
     */
    public static final String USER_TOKEN = "user_token";
    public static final String ICON_MIS = "icon_mis";
    public static final String ICON_DIS = "icon_dis";
    public static final String PRIVACY_RISKS_FINISH = "privacy_risks_finish";
    public static final String C_CLEANER_FINISH = "c_cleaner_finish";
    public static final String PRIVACY_RISKS_FINISH_TIME = "privacy_risks_finish_time";
    public static final String C_CLEANER_FINISH_TIME = "c_cleaner_finish_time";
    public static final String PRIVACY_RISKS_VIEW_STATE = "privacy_risks_view_state";
    public static final String C_CLEANER_VIEW_STATE = "c_cleaner_view_state";
    public static final String C_CLEANER_VIEW_STATE_FIVE_TIME = "c_cleaner_view_state_five_time";

    public static final String USER_UID = "user_uid";

    /**
     * Serves as the base from which HOME_SHOW_TIME ("home_show_time") is formed.
     */
    public static final String HOME = "home";
    public static final String USER_PRESENT_ALL_INT = "userPresentAllInt";
}
