/*
 * Empty class with no fields or methods.
 */
package app.badge;

public class BadgeStub {}
