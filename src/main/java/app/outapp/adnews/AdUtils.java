package app.outapp.adnews;

import android.text.TextUtils;

import app.util.NumberFormatUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * Helpers for the news list: which ads download an app, and the bottom label of a content card
 * (its code is a date or, as in the video samples, a count).
 */
public class AdUtils {

    /** A download ad carries its app's version. */
    public static boolean isAppAd(NativeResponse response) {
        // A null or empty version means the ad is not an app download.
        return !TextUtils.isEmpty(response.getAppVersion());
    }

    /** A numeric code is shown as a count; any other code (a date) as it is. */
    public static String getLabel(String code) {
        // At most 9 digits keeps parseInt from overflowing; "1234567890" is returned as it is.
        if (code != null && code.matches("\\d{1,9}")) {
            return getLabelForCode(Integer.parseInt(code));
        }
        return code;
    }

    /** Counts from 10000 on are shown in 万, e.g. 45223 as "4.5万". */
    public static String getLabelForCode(int count) {
        // Counts below 10000, negatives included, show as plain numbers.
        if (count < 10000) {
            return String.valueOf(count);
        }
        return NumberFormatUtils.trimTrailingZeros(NumberFormatUtils.formatOneDecimal(count / 10000.0)) + "万";
    }
}
