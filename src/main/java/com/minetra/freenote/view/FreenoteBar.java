package com.minetra.freenote.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The home screen's toolbar; its menu and menu listener are set by the home fragment.
 */
public class FreenoteBar extends Toolbar {

    /**
     * The (context, attrs) constructor is the one used when the bar is inflated from XML.
     */
    public FreenoteBar(Context context) {
        super(context);
    }

    public FreenoteBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreenoteBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
