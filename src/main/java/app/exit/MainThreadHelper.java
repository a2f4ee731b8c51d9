/*
 * Queues runnables on the main thread through one shared Handler, so removeTask works only when
 * given the same Runnable instance that was posted.
 */
package app.exit;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void removeTask(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void post(Runnable runnable) {
        // A zero delay still queues the task rather than running it inline, even on the main
        // thread.
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
