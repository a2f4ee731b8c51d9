/*
 * Finds the largest or smallest value across a list of double arrays, and formats doubles to fixed
 * decimal places with optional stripping of trailing zeros.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.List;

public class NumberFormatUtils {
    public static double maxValue(List<double[]> mainArrayData) {
        // Starts at the most negative finite double, so an empty list or a list of empty arrays
        // returns -Double.MAX_VALUE.
        double mMaxValue = -Double.MAX_VALUE;
        for (double[] mArrayData : mainArrayData) {
            for (double e : mArrayData) {
                if (e > mMaxValue) {
                    mMaxValue = e;
                }
            }
        }
        return mMaxValue;
    }

    public static double minValue(List<double[]> mainArrayData) {
        // With no values at all this returns Double.MAX_VALUE.
        double mMinValue = Double.MAX_VALUE;
        for (double[] mArrayData : mainArrayData) {
            for (double e : mArrayData) {
                if (e < mMinValue) {
                    mMinValue = e;
                }
            }
        }
        return mMinValue;
    }

    public static String formatTwoDecimals(double value) {
        // Pattern 0.00 always prints two fractional digits; for example, 3.14159 gives 3.14 and
        // 0.5 gives 0.50.
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatEightDecimals(double value) {
        return new DecimalFormat("0.00000000").format(value);
    }
    public static String formatFourDecimals(double value) {
        return new DecimalFormat("0.0000").format(value);
    }
    public static String formatOneDecimal(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    public static String trimTrailingZeros(String v) {
        // Only touches strings with a dot after the first character: 100.00 becomes 100. and then
        // 100, while 100 stays intact.
        if (v.indexOf(".") > 0) {
            //去掉多余的0
            v = v.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            v = v.replaceAll("[.]$", "");
        }
        return v;
    }


}
