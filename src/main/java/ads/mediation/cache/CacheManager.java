/*
 * Process-wide singleton that keeps two concurrent in-memory maps: load statistics keyed by
 * placement id and unit id joined with an underscore, and ad info keyed by ad id, plus a stored
 * cache config. Ad info whose network firm id or type is 66 is also written to preferences
 * storage, and on a memory miss it is read back from there into the map. recordValue updates an
 * existing stats entry's score from each new value and changes nothing when no entry is stored.
 */
package ads.mediation.cache;

import android.text.TextUtils;

import ads.mediation.sdk.api.CacheConfig;
import ads.mediation.sdk.core.AdModels.AdInfo;
import ads.mediation.sdk.core.AdModels.AdItem;
import ads.mediation.sdk.core.SdkUtils.PrefStore;
import ads.mediation.sdk.core.config.ConfigHolder;
import ads.mediation.sdk.core.config.StorageConstants;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager {
    /**
     * Set once by getInstance and never reset, so every caller shares the same maps.
     */
    private static CacheManager instance;

    private CacheManager() {

    }

    /**
     * Lazy init is synchronized, so concurrent first calls share one instance.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Keys are placementId + "_" + unitId, so placement "p1" with unit "u2" is stored under
     * "p1_u2"; 5 is only the initial capacity.
     */
    public ConcurrentHashMap<String, LoadStats> statsCache = new ConcurrentHashMap<>(5);
    /**
     * Keyed by ad id; entries with network firm id 66 are mirrored in preferences so they can be
     * reloaded after the map is empty.
     */
    public ConcurrentHashMap<String, AdInfo> adInfoCache = new ConcurrentHashMap<>();
    private CacheConfig config;

    /**
     * Falls back to 0.0 when no stats entry exists, so callers cannot tell a missing entry from a
     * zero score.
     */
    private double getStatValue(String placementId, String unitId) {
        LoadStats stats = statsCache.get(placementId + "_" + unitId);
        if (stats != null) {
            return stats.score;
        }
        return 0.0;
    }

    /**
     * No-op for a null item or an item without ad info; otherwise drops the stats entry for that
     * ad info's placement and unit.
     */
    private void clearStats(AdItem item) {
        if (item == null) return;
        AdInfo info = item.getAdInfo();
        if (info != null) {
            removeStats(info.placementId, info.unitId);
        }
    }

    /**
     * Takes the placement from the ad info but the unit id from the item itself, and yields 0.0
     * for a null item or missing ad info.
     */
    public final double getStatFor(AdItem item) {
        if (item == null) return 0.0;
        AdInfo info = item.getAdInfo();
        if (info != null) {
            return getStatValue(info.placementId, item.getUnitId());
        }
        return 0.0;
    }

    public final LoadStats findStats(String placementId, String unitId) {
        return statsCache.get(placementId + "_" + unitId);
    }

    public final void setConfig(CacheConfig config) {
        this.config = config;
    }

    /**
     * The score is the mean of the base score and the new value, e.g. baseScore 4 and value 2 give
     * 3; a priority entry is pinned to Integer.MAX_VALUE instead.
     */
    public final void recordValue(AdItem item, double value) {
        if (item == null) return;
        LoadStats stats = getStatsFor(item);
        if (stats != null) {
            stats.lastValue = value;
            if (stats.isPriority()) {
                stats.score = Integer.MAX_VALUE;
            } else {
                stats.score = (stats.baseScore + value) / 2;
            }
        }
    }

    /**
     * The memory entry is always removed, while the stored preference copy is removed only when
     * type is 66.
     */
    public final void removeAdInfo(String adId, int type) {
        adInfoCache.remove(adId);
        if (type == 66)
            PrefStore.remove(ConfigHolder.getInstance().getContext(),
                    StorageConstants.AD_INFO_PREFS, adId);
    }

    /**
     * info must be non-null because its firm id is read after the map write.
     */
    public final void putAdInfo(String adId, AdInfo info) {
        adInfoCache.put(adId, info);
        if (info.networkFirmId == 66)

            PrefStore.putString(ConfigHolder.getInstance().getContext(),
                    StorageConstants.AD_INFO_PREFS, adId, info.toJson());
    }

    public final void putStats(String placementId, String unitId, LoadStats stats) {
        statsCache.put(placementId + "_" + unitId, stats);
    }

    public final CacheConfig getConfig() {
        return config;
    }

    /**
     * Both ids come from the item's ad info, so that ad info must be non-null for a non-null item.
     */
    public final LoadStats getStatsFor(AdItem item) {
        if (item != null) {
            return findStats(item.getAdInfo().placementId, item.getAdInfo().unitId);
        } else return null;
    }

    /**
     * On a miss with type 66 the stored JSON is parsed and put back into the map, so later calls
     * hit memory; an empty stored string or another type returns null.
     */
    public final AdInfo getAdInfo(String adId, int type) {
        AdInfo info = adInfoCache.get(adId);
        if (info == null) {
            if (type == 66) {
                String s = PrefStore.getString(ConfigHolder.getInstance().getContext(),
                        StorageConstants.AD_INFO_PREFS, adId, "");
                if (!TextUtils.isEmpty(s)) {
                    info = AdInfo.fromJson(s);
                }
                if (info != null) {
                    adInfoCache.put(adId, info);
                }
            }
        }
        return info;
    }

    public final void removeStats(String placementId, String unitId) {
        statsCache.remove(placementId + "_" + unitId);
    }

}
