package ads.mediation.sdk.api;

/** Stand-in for the mediation SDK's cache settings; the cache only keeps and returns it. */
public class CacheConfig {
}
