package ads.mediation.cache;

import ads.mediation.sdk.core.AdModels.AdItem;

/** What one item of a load round produced; its unit id is the item's. */
public abstract class AdResult {

    public final String format;
    public final AdItem item;

    protected AdResult(String format, AdItem item) {
        this.format = format;
        this.item = item;
    }

    /**
     * Reads through item, so a null item fails here.
     */
    public String getUnitId() {
        return item.getUnitId();
    }
}
