package testutil;

import java.lang.reflect.Field;

import app.log.report.LogReporter;
import app.util.SpUtils;

/**
 * Robolectric keeps the app's static fields between tests of one run; this puts the cached ones
 * back to their first state so that each test starts as a fresh install.
 */
public final class AppTestState {

    private AppTestState() {
    }

    public static void reset() {
        // With prefs cleared, SpUtils reopens its preferences on the current test's application
        // instead of the previous one.
        setStatic(SpUtils.class, "prefs", null);
        // The sending flags go back to false, their state at first load.
        setStatic(LogReporter.class, "innerSending", false);
        setStatic(LogReporter.class, "adSending", false);
    }

    public static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A missing field or a final one fails the test at once instead of being skipped.
            throw new IllegalStateException(e);
        }
    }
}
