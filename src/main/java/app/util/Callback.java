package app.util;

/**
 * Called back once an action the caller waited for has finished.
 */
public interface Callback {
    void onCallback();
}
