/*
 * Holds process-wide settings as public static mutable fields with no locking or persistence. Any
 * code may read or overwrite them, and every process start restores the defaults below.
 */
package app.config;

import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;

/**
 * 应用内存放全局配置数据的静态容器。
 */
public class AppConfig {

    public static boolean networkConnected = true;

    /**
     * Has no initializer, so it starts at 0. toolConfig likewise starts null.
     */
    public static int newsTabOpen;

    public static String networkName = "WiFi";

    public static ToolConfigNewBean toolConfig;

    /**
     * 时间段配置，格式为 HH:mm:ss；间隔单位为毫秒。
     */
    public static String timeSlot2start = "17:00:00";

    public static String timeSlot2end = "18:00:00";

    public static String timeSlot1start = "15:00:00";
    public static String timeSlot1end = "18:00:00";

    /**
     * 5 * 60 * 1000L = 300000 ms, which is five minutes.
     */
    public static long interval_timeSlot2 = 5 * 60 * 1000L;
    public static String timeSlot3 = "18:00:00";

    public static long interval_timeSlot1 = 5 * 60 * 1000L;
    public static String timeSlot3only = "18:00:00";
    public static String timeSlot2only = "18:00:00";
    public static String timeSlot1only = "15:00:00";
    public static String timeSlot4only = "15:00:00";
}
