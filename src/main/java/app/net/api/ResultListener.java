/*
 * Callback pair for a request: the parsed reply on success, or a bare error signal with no
 * details.
 */
package app.net.api;

public interface ResultListener<T> {
    void onSuccess(T result);

    void onError();
}
