/*
 * Formats the current time with the given pattern. Locale.US keeps digits and names the same
 * whatever the device language is.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text.
 */
public class DateUtils {

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        return getCurrentTime("yyyy-MM-dd");
    }
}
