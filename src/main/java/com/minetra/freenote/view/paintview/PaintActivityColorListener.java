package com.minetra.freenote.view.paintview;

import app.paint.tag.PaintTag;

/**
 * Handed to the paint screen's colour selector; the selector reaches the screen's colour, stroke
 * width and drawing view through it.
 */
public class PaintActivityColorListener implements PaintTag {

    /**
     * The paint screen the selector reaches through this object; it is held as long as the
     * listener is.
     */
    public final PaintActivity activity;

    public PaintActivityColorListener(PaintActivity activity) {
        this.activity = activity;
    }
}
