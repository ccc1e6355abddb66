/*
 * Empty interface that declares no methods or constants.
 */
package app.paint.tag;

public interface PaintTag {
}
