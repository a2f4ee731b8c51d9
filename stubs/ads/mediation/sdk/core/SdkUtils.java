package ads.mediation.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.mediation.sdk.api.AdapterWrapper;
import ads.mediation.sdk.api.MediationInitManager;
import ads.mediation.sdk.core.AdModels.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the mediation SDK's helpers: adapter lookup, loader base and preferences. */
public final class SdkUtils {

    private SdkUtils() {
    }

    /** One adapter per supported network firm id; none for other firms. */
    public static final class AdapterRegistry {
        private static final int[] FIRMS = {1, 6, 8, 13, 14, 32, 50, 66};
        private static final Map<Integer, AdapterWrapper> ADAPTERS = new ConcurrentHashMap<>();

        private AdapterRegistry() {
        }

        public static AdapterWrapper getAdapter(AdItem item) {
            int firm = item.getNetworkFirmId();
            for (int known : FIRMS) {
                if (known == firm) {
                    return ADAPTERS.computeIfAbsent(firm, f -> new AdapterWrapper(new MediationInitManager()));
                }
            }
            return null;
        }
    }

    /** Base of a load round: a timer on the main thread that calls finish when it runs out. */
    public abstract static class BaseLoader {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeout = this::finish;

        public void startTimer(long timeOutMs) {
            handler.postDelayed(timeout, timeOutMs);
        }

        public void stopTimer() {
            handler.removeCallbacks(timeout);
        }

        public abstract void finish();

        /** Runs tasks on background threads, off the calling thread. */
        public static class TaskExecutor {
            private static TaskExecutor instance;
            private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "mediation-task");
                t.setDaemon(true);
                return t;
            });

            protected TaskExecutor() {
            }

            public static synchronized TaskExecutor getInstance() {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
                return instance;
            }

            public void execute(Runnable task) {
                pool.execute(task);
            }
        }
    }

    /** SharedPreferences by file name. */
    public static final class PrefStore {
        private PrefStore() {
        }

        public static void remove(Context context, String prefs, String key) {
            context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().remove(key).apply();
        }

        public static void putString(Context context, String prefs, String key, String value) {
            context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }

        public static String getString(Context context, String prefs, String key, String def) {
            return context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, def);
        }
    }
}
