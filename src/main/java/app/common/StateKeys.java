/*
 * Holds three string keys, each value being its constant name in lower case.
 */
package app.common;

public class StateKeys {

    public static final String NETWORK_STATE_INFO = "network_state_info";
    public static final String START_ONE_KEY_DOWN_TIME = "start_one_key_down_time";
    public static final String SPLASH_AD_IS_LOAD = "splash_ad_is_load";
}
