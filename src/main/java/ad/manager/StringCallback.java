/*
 * Delivers a string result on success, or a failure that carries no detail.
 */
package ad.manager;

public interface StringCallback {
    void onSuccess(String result);
    void onFailure();
}
