/*
 * Checks NumberFormatUtils: how trailing zeros are trimmed from decimal strings, and how minValue
 * and maxValue scan a list of double arrays, including empty arrays and an empty list.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilsTest {

    @Test
    public void trimTrailingZerosOnlyAfterDot() {
        assertEquals("12.5", NumberFormatUtils.trimTrailingZeros("12.500"));
        assertEquals("3", NumberFormatUtils.trimTrailingZeros("3.00"));
        // A string with no dot keeps its zeros, so 1200 is not shortened.
        assertEquals("1200", NumberFormatUtils.trimTrailingZeros("1200"));
        // A string that starts with the dot is returned unchanged.
        assertEquals(".50", NumberFormatUtils.trimTrailingZeros(".50"));
    }

    @Test
    public void minAndMaxSpanAllArrays() {
        // The empty middle array adds nothing, so the results come only from the other two arrays.
        List<double[]> data = Arrays.asList(new double[]{3, -1.5}, new double[]{}, new double[]{7.25, 0});
        assertEquals(7.25, NumberFormatUtils.maxValue(data), 0);
        assertEquals(-1.5, NumberFormatUtils.minValue(data), 0);
        List<double[]> none = Collections.emptyList();
        // With no values at all, the results are the starting bounds: -Double.MAX_VALUE for the
        // max and Double.MAX_VALUE for the min.
        assertEquals(-Double.MAX_VALUE, NumberFormatUtils.maxValue(none), 0);
        assertEquals(Double.MAX_VALUE, NumberFormatUtils.minValue(none), 0);
    }
}
