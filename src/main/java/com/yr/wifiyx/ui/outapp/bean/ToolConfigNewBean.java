/*
 * Serializable container of tool and ad configuration, with one public field per setting, each
 * named in upper case. Each setting is a plain int, a nested holder object or a list of holders.
 * The nested static classes carry only public fields and have no methods, so any defaulting or
 * validation is left to the code that reads them. Unset fields stay null for objects and lists and
 * 0 for ints.
 */
package com.yr.wifiyx.ui.outapp.bean;

import java.io.Serializable;
import java.util.List;

public class ToolConfigNewBean implements Serializable {

    public List<AdweatherCopywritingTipsBean> ADWEATHER_COPYWRITING_TIPS;
    public AdGroupLoadBean AD_GROUP_LOAD;
    public AdGroupRatioBean AD_GROUP_RATIO;
    public List<LockTypeBean> LOCK_TYPE;
    public NewKeepDeductionBean NEW_KEEP_DEDUCTION;
    public List<PageNewsBean> PAGE_NEWS;
    /**
     * Typed as Object, so the reader has to check and cast whatever value is stored here.
     */
    public Object PRIVACY_PROTOCOL_SWITCH;
    public List<RandomNumBean> RANDOM_NUM;
    public int TOOL_CPU_COOLING_TIME;
    public ToolGarbageCleanTimeBean TOOL_GARBAGE_CLEAN_TIME;
    public ToolMobileAccelerationBean TOOL_MOBILE_ACCELERATION;
    public ToolMobilePhoneCoolingBean TOOL_MOBILE_PHONE_COOLING;
    public int TOOL_NETWORK_ACCELERATION_TIME;
    public ToolNetworkSpeedMeasurementBean TOOL_NETWORK_SPEED_MEASUREMENT;
    public int TOOL_NETWORK_SPEED_MEASUREMENT_TIME;
    public ToolOneKeyAccelerationBean TOOL_ONE_KEY_ACCELERATION;
    public int TOOL_POWERFUL_ACCELERATION_TIME;
    public ToolSuperPowerSavingBean TOOL_SUPER_POWER_SAVING;
    public List<WeatherImgBean> WEATHER_IMG;
    public List<WifiAdPopupRuleBean> WIFI_AD_POPUP_RULE;



    public static class AdweatherCopywritingTipsBean implements Serializable{
        public String title;
        public String desc;
        public int min;
        public int max;

    }

    /**
     * Has the same fields as PopupRuleBean but is a separate type, so one cannot be assigned to
     * the other without copying each field.
     */
    public static class WifiAdPopupRuleBean implements Serializable {

        public String key;
        public int max;
        public int min;
        public int pr;

        public int num;//弹窗数量限制
        public int hour;//弹窗时间间隔限制，小时
        public int time;

        public int interval;
        public int open;//0关1开

    }

    public static class AdGroupLoadBean implements Serializable{
        /**
         * This open flag is a String, unlike the int open flags in PageNewsBean and
         * WifiAdPopupRuleBean, so the two kinds of flag cannot be read the same way.
         */
        public String open;

    }
    public static class AdGroupRatioBean  implements Serializable{
        public double ratio;

    }
    public static class LockTypeBean implements Serializable{
        public int type;

    }
    public static class NewKeepDeductionBean implements Serializable{
        public double ratio;

    }
    public static class PageNewsBean implements Serializable{
        public int open;

    }
    public static class RandomNumBean implements Serializable{
        public String time;

    }
    public static class ToolGarbageCleanTimeBean implements Serializable{
        public int time;

    }

    public static class ToolMobileAccelerationBean implements Serializable{
        public int max;
        public int min;
        public int time;

    }
    public static class ToolMobilePhoneCoolingBean implements Serializable{
        public int max;
        public int min;
        public int time;

    }
    public static class ToolNetworkSpeedMeasurementBean implements Serializable{
        public int max;
        public int min;

    }
    public static class ToolOneKeyAccelerationBean implements Serializable{
        public int max;
        public int min;
        public int time;

    }
    /**
     * Holds min/max pairs for electricity, use time and app count, plus a time value. Each pair is
     * stored as two separate ints, with nothing checking that min is not above max.
     */
    public static class ToolSuperPowerSavingBean implements Serializable{
        public int time;
        public int electricityMax;
        public int electricityMin;
        public int useTimeMax;
        public int useTimeMin;
        public int appMax;
        public int appMin;
    }

    public static class WeatherImgBean implements Serializable{
        public String name;
        public String url;

    }
}
