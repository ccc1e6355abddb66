/*
 * Empty interface that declares no methods or constants.
 */
package app.bitmap.cache;

public interface CacheObserver {
}
