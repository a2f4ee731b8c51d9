package ads.mediation.cache;

import android.content.Context;

import ads.mediation.sdk.api.MediationInitManager;
import ads.mediation.sdk.core.AdModels.AdItem;

/** Result of an item of network firm 50, built once that network's init succeeded. */
public class AdTypeFiftyResult extends AdResult {

    public AdTypeFiftyResult(Context context, String format, AdItem item, MediationInitManager manager) {
        // Only format and item are kept; getUnitId reads the item's unit id.
        super(format, item);
    }
}
