package ads.mediation.cache;

import ads.mediation.sdk.core.AdModels.AdItem;

/** Result of a firm-66 item, answered directly under the app's id without a network init. */
public class DirectResult extends AdResult {

    public final String appId;

    public DirectResult(String format, AdItem item, String appId) {
        super(format, item);
        // The app id the item is answered under, stored as given.
        this.appId = appId;
    }
}
