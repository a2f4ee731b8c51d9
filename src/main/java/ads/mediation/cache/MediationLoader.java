/*
 * Runs one mediation load over a list of ad items. Each item is either failed at once when no
 * adapter or init manager is found, answered directly when its network firm id is 66, or has its
 * network SDK initialized on a background executor, after which ResultDispatcher builds a
 * network-specific AdResult. Every outcome goes through internalListener, whose synchronized
 * methods remove the item from pendingItems, forward to the caller's listener, and finish once
 * nothing is pending. The finished flag lets finishing happen only once; items still pending when
 * finish() is called are reported as cancelled. The constructor fills pendingItems, so it must run
 * before load.
 */
package ads.mediation.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import ads.mediation.sdk.api.AdapterWrapper;
import ads.mediation.sdk.api.InitListener;
import ads.mediation.sdk.api.MediationInitManager;
import ads.mediation.cache.AdResult;
import ads.mediation.cache.AdTypeEightResult;
import ads.mediation.cache.AdTypeFiftyResult;
import ads.mediation.cache.AdTypeFourteenResult;
import ads.mediation.cache.AdTypeOneResult;
import ads.mediation.cache.AdTypeSixResult;
import ads.mediation.cache.AdTypeThirteenResult;
import ads.mediation.cache.AdTypeThirtyTwoResult;
import ads.mediation.cache.DirectResult;
import ads.mediation.sdk.core.AdModels.AdItem;
import ads.mediation.sdk.core.AdModels.AdRequest;
import ads.mediation.sdk.core.SdkUtils.AdapterRegistry;
import ads.mediation.sdk.core.SdkUtils.BaseLoader;
import ads.mediation.sdk.core.SdkUtils.BaseLoader.TaskExecutor;
import ads.mediation.sdk.core.config.ConfigHolder;
import ads.mediation.sdk.core.report.LoadReporter;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MediationLoader extends BaseLoader {

    /**
     * Keyed by the item itself, so two items sharing a unit id stay two entries.
     */
    public ConcurrentHashMap<AdItem, AdItem> pendingItems = new ConcurrentHashMap<>();
    public List<AdItem> items;
    public AdRequest request;
    public boolean finished = false;
    public long startTime = 0;
    public LoadListener listener;
    /**
     * Error codes passed to onFailed, one per way an item can fail to produce a result.
     */
    public static final int ERROR_NO_ADAPTER = 1;
    public static final int ERROR_NULL_RESULT = 2;
    public static final int ERROR_INIT_FAILED = 3;
    public static final int ERROR_EMPTY_ID = 4;
    public static final int ERROR_CANCELLED = 5;

    /**
     * startTime is taken first so every reported duration is measured from the start of this load;
     * items that fail or are answered directly report synchronously inside the loop, the others
     * later from the executor.
     */
    public final void load(long timeOut) {
        startTime = SystemClock.elapsedRealtime();
        for (AdItem item : items) {
            final AdapterWrapper wrapper = AdapterRegistry.getAdapter(item);
            if (wrapper == null) {
                if (internalListener != null) {
                    internalListener.onFailed(ERROR_NO_ADAPTER, item);
                }
            } else if (item.getNetworkFirmId() == 66) {
                // network firm 66 is answered directly, without an SDK init
                AdResult result = new DirectResult(String.valueOf(request.format), item, ConfigHolder.getInstance().getAppId());
                if (internalListener != null) {
                    internalListener.onLoaded(item, result);
                }
            } else {
                // A wrapper without an init manager is reported with the same code as a missing
                // adapter.
                final MediationInitManager manager = wrapper.getMediationInitManager();
                if (manager == null) {
                    if (internalListener != null) {
                        internalListener.onFailed(ERROR_NO_ADAPTER, item);
                    }
                } else
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Init runs on the executor so load itself does not wait for any
                            // network SDK.
                            initAdapterFor(MediationLoader.this, manager, item);
                        }
                    });
            }
        }

        // The timer starts only after every item has been dispatched.
        startTimer(timeOut);
    }

    @Override
    public final void finish() {
        internalListener.onFinished();
    }

    /**
     * Every item starts pending; an item listed twice collapses to one entry, so only one result
     * is needed for it.
     */
    public MediationLoader(AdRequest request, List<AdItem> items, LoadListener callback) {
        this.request = request;
        this.listener = callback;
        this.items = items;
        for (AdItem item : items) {
            pendingItems.put(item, item);
        }
    }


    /**
     * Any throw from building init params or from initSDK is reported as ERROR_INIT_FAILED for
     * this item.
     */
    private void initAdapter(final MediationInitManager manager, final AdItem item) {
        try {
            manager.initSDK(request.context, request.placeStrategy.getInitParams(request.placementId, request.requestId, item),
                    new InitCallback(this, item, manager));
        } catch (Throwable e) {
            if (internalListener != null) {
                internalListener.onFailed(ERROR_INIT_FAILED, item);
            }
            e.printStackTrace();
        }
    }

    public LoadListener internalListener = new LoadListener() {
        @Override
        public synchronized void onLoaded(AdItem item, AdResult result) {
            // The report is sent before the finished check, so results arriving after the load
            // ended are still reported with their elapsed time.
            LoadReporter.reportInitResult(item, request, SystemClock.elapsedRealtime() - startTime, true);
            // After finishing, late results are dropped, so the caller gets no per-item callback
            // after onFinished.
            if (finished) return;
            pendingItems.remove(item);

            if (listener != null) {
                listener.onLoaded(item, result);
            }
            // The last removal triggers finishing; with three items, the third callback brings the
            // size to 0.
            if (pendingItems.size() == 0) {
                this.onFinished();
            }
        }

        @Override
        public synchronized void onFailed(int error, AdItem item) {
            LoadReporter.reportInitResult(item, request, SystemClock.elapsedRealtime() - startTime, false);
            if (finished) return;
            pendingItems.remove(item);
            if (listener != null) {
                listener.onFailed(error, item);
            }
            if (pendingItems.size() == 0) {
                this.onFinished();
            }
        }

        @Override
        public synchronized void onFinished() {
            if (finished) return;
            // The timer is stopped before the flag is set, so a finish from the timer cannot run a
            // second pass.
            stopTimer();
            finished = true;
            if (pendingItems.size() > 0) {
                // Whatever is still pending here never reported, so each such item is failed with
                // ERROR_CANCELLED before the map is cleared.
                for (AdItem item : pendingItems.values()) {
                    if (listener != null) {
                        listener.onFailed(ERROR_CANCELLED, item);
                    }
                }
                pendingItems.clear();
            }
            if (listener != null) {
                listener.onFinished();
            }
        }
    };

    /**
     * Bridges an SDK init outcome back to the loader: success schedules result building on the
     * executor, failure reports ERROR_INIT_FAILED for the item.
     */
    public final static class InitCallback implements InitListener {

        public final MediationLoader loader;
        public final AdItem item;
        public final MediationInitManager manager;

        public InitCallback(MediationLoader loader, AdItem item, MediationInitManager manager) {
            this.loader = loader;
            this.item = item;
            this.manager = manager;
        }

        @Override
        public final void onSuccess() {
            TaskExecutor.getInstance().execute(new ResultDispatcher(loader, item, manager));
        }

        @Override
        public final void onFail(String error) {
            if (loader.internalListener != null) {
                loader.internalListener.onFailed(ERROR_INIT_FAILED, item);
            }
        }
    }

    /**
     * Static form of initAdapter used by load; getInitParams runs inside the try, so a throw there
     * also counts as an init failure.
     */
    private static void initAdapterFor(
            MediationLoader loader, final MediationInitManager manager, final AdItem item) {
        try {
            manager.initSDK(
                    loader.request.context,
                    loader.request.placeStrategy.getInitParams(loader.request.placementId, loader.request.requestId, item),
                    new InitCallback(loader, item, manager));
        } catch (Throwable e) {
            if (loader.internalListener != null) {
                loader.internalListener.onFailed(ERROR_INIT_FAILED, item);
            }
            e.printStackTrace();
        }
    }

    /**
     * Schedules the same ResultDispatcher as InitCallback.onSuccess, so result building never runs
     * on the caller's thread.
     */
    private static void scheduleResult(MediationLoader loader, AdItem item, MediationInitManager manager) {
        TaskExecutor.getInstance().execute(new ResultDispatcher(loader, item, manager));
    }

    private void dispatchResult(AdItem item, MediationInitManager manager) {
        TaskExecutor.getInstance().execute(new ResultDispatcher(this, item, manager));
    }

    public final static class ResultDispatcher implements Runnable {

        public final MediationLoader loader;
        public final MediationInitManager manager;
        public final AdItem item;

        public ResultDispatcher(MediationLoader loader, AdItem item, MediationInitManager manager) {
            this.loader = loader;
            this.item = item;
            this.manager = manager;
        }

        /**
         * The network firm id picks the result class, e.g. 6 builds AdTypeSixResult; any id not
         * listed leaves result null and fails with ERROR_NULL_RESULT, and a built result with an
         * empty unit id fails with ERROR_EMPTY_ID.
         */
        @Override
        public final void run() {
            AdResult result = null;
            switch (item.getNetworkFirmId()) {
                case 1:
                    result = new AdTypeOneResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
                case 6:
                    result = new AdTypeSixResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
                case 8:
                    result = new AdTypeEightResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
                case 13:
                    result = new AdTypeThirteenResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
                case 14:
                    result = new AdTypeFourteenResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
                case 50:
                    result = new AdTypeFiftyResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
                case 32:
                    result = new AdTypeThirtyTwoResult(loader.request.context, String.valueOf(loader.request.format), item, manager);
                    break;
            }
            if (result == null) {
                if (loader.internalListener != null) {
                    loader.internalListener.onFailed(ERROR_NULL_RESULT, item);
                }
            } else if (TextUtils.isEmpty(result.getUnitId())) {
                if (loader.internalListener != null)
                    loader.internalListener.onFailed(ERROR_EMPTY_ID, item);
            } else {
                if (loader.internalListener != null)
                    loader.internalListener.onLoaded(item, result);
            }
        }
    }

    /**
     * Receives one onLoaded or onFailed per item and then onFinished once, after which no further
     * callbacks arrive.
     */
    public interface LoadListener {
        void onLoaded(AdItem item, AdResult result);

        void onFailed(int error, AdItem item);

        void onFinished();
    }

}
