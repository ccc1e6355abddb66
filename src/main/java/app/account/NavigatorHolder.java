/*
 * Mutable slot that UserManager points at the login or person navigator.
 */
package app.account;

public class NavigatorHolder {
    public Navigator navigator;
}
