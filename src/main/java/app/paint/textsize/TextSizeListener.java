/*
 * Callback for a new text size, which TextSizeSeekListener sends on each progress change.
 */
package app.paint.textsize;

public interface TextSizeListener {
    void onTextSizeChanged(int textSize);
}
