package ads.mediation.sdk.api;

/**
 * Stand-in for the mediation SDK's adapter of one ad network: hands out that network's init
 * manager.
 */
public class AdapterWrapper {

    private final MediationInitManager initManager;

    public AdapterWrapper(MediationInitManager initManager) {
        this.initManager = initManager;
    }

    public MediationInitManager getMediationInitManager() {
        return initManager;
    }
}
