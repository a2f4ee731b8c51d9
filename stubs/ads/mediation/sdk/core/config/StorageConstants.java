package ads.mediation.sdk.core.config;

/** Stand-in for the mediation SDK's storage names. */
public final class StorageConstants {
    /** SharedPreferences file of the persisted ad infos. */
    public static final String AD_INFO_PREFS = "mediation_ad_info";

    private StorageConstants() {
    }
}
