/*
 * Callbacks for setting, confirming and resetting a gesture password.
 */
package app.lock.gesture.callback;

public interface GestureCallback{

    void onPasswordSet(String password);

    void onPasswordConfirm(String password);

    void onPasswordReset();

}
