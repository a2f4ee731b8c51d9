package ads.mediation.sdk.api;

/** Stand-in for the mediation SDK's network init callback. */
public interface InitListener {
    void onSuccess();

    void onFail(String error);
}
