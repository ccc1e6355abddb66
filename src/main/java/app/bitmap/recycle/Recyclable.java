/*
 * Empty interface with no methods, used as the parameter type of BitmapCache.recycle.
 */
package app.bitmap.recycle;

public interface Recyclable {
}
