/*
 * Tracks where this view sits in its window and which part of it is visible, and reports changes
 * to subclasses through onRectChanged. On attach it registers a scroll listener and a pre-draw
 * listener on the view tree, and both call updateIfMoved. On detach it removes them and runs one
 * last update with shown cleared. Window and view visibility are kept separately and combined into
 * shown. updateIfMoved throttles by uptime and compares the window location and shown flag with
 * their last values. Only when one differs does it recompute the visible rect through clipToWindow
 * and report a real change.
 */
package com.minetra.freenote.view.largeimage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public abstract class UpdateView extends View {
    /**
     * True only while both the window and this view are visible; recomputed on window visibility
     * changes and in setVisibility, and cleared on detach.
     */
    public boolean shown = false;
    /**
     * Guards registration so the two view-tree listeners are added once per attach and removed
     * only if they were added.
     */
    public boolean attached;
    /**
     * While true, updateIfMoved returns at once; nothing in this class sets it.
     */
    public boolean suspended;
    public boolean windowVisible = false;
    public boolean viewVisible = false;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public long lastUpdateTime;

    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            updateIfMoved(false, false);
        }
    };

    /**
     * Each draw pass re-checks position, so a view that is laid out but never scrolled still
     * reports its visible area; returning true lets every draw pass proceed.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateIfMoved(false, false);
            return true;
        }
    };
    /**
     * Location and shown state as of the last accepted update; a difference from the current
     * values is what triggers recomputing the visible rect.
     */
    public int[] lastLocation = new int[2];
    public boolean wasShown = false;
    public int[] location = new int[2];
    public Rect visibleRect = new Rect();
    public Rect lastVisibleRect = new Rect();
    public int[] windowOffset = new int[2];
    public Rect displayFrame = new Rect();

    public abstract void onRectChanged(Rect rect);

    public void setIndex(int index) {
    }

    public UpdateView(Context context) {
        super(context);
    }

    public UpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public UpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.layoutParams.token = getWindowToken();
        this.layoutParams.setTitle("SurfaceView");
        // viewVisible is otherwise updated only by setVisibility, so it is seeded from the current
        // visibility here; shown itself waits for the next window visibility change.
        this.viewVisible = getVisibility() == VISIBLE;
        if (!this.attached) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnScrollChangedListener(this.scrollListener);
            observer.addOnPreDrawListener(this.preDrawListener);
            this.attached = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.attached) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.removeOnScrollChangedListener(this.scrollListener);
            observer.removeOnPreDrawListener(this.preDrawListener);
            this.attached = false;
        }
        // Clearing shown first makes it differ from wasShown, so this last update recomputes the
        // rect, unless it falls within 16 ms of the previous update and is dropped.
        this.shown = false;
        updateIfMoved(false, false);
        this.layoutParams.token = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.windowVisible = visibility == VISIBLE;
        this.shown = this.windowVisible && this.viewVisible;
    }

    @Override
    public void setVisibility(int visibility) {
        // Ends false unless window and view are both visible; requestLayout runs only when the
        // combined flag flips, not when view visibility alone changes.
        boolean nowShown = true;
        super.setVisibility(visibility);
        this.viewVisible = visibility == VISIBLE;
        if (!(this.windowVisible && this.viewVisible)) {
            nowShown = false;
        }
        if (nowShown != this.shown) {
            requestLayout();
        }
        this.shown = nowShown;
    }

    /**
     * force and forceCallback both just bypass the moved-or-shown test; the suspended flag and the
     * throttle still apply to them.
     */
    public final void updateIfMoved(boolean force, boolean forceCallback) {
        if (!this.suspended) {
            long now = SystemClock.uptimeMillis();
            // Throttle updates to roughly one per frame
            if (now - this.lastUpdateTime >= 16) {
                this.lastUpdateTime = now;
                getLocationInWindow(this.location);
                boolean shownChanged = this.wasShown != this.shown;
                if (force || shownChanged || (this.location[0] != this.lastLocation[0] || this.location[1] != this.lastLocation[1]) || forceCallback) {
                    this.wasShown = this.shown;
                    this.lastLocation[0] = this.location[0];
                    this.lastLocation[1] = this.location[1];
                    clipToWindow(this.visibleRect);
                    // No callback runs between two empty rects or two equal ones: last
                    // (0,0,100,50) and new (0,10,100,50) copies and reports the new rect.
                    if (!this.lastVisibleRect.equals(this.visibleRect) && (!this.lastVisibleRect.isEmpty() || !this.visibleRect.isEmpty())) {
                        this.lastVisibleRect.set(this.visibleRect);
                        // The subclass receives lastVisibleRect itself, which is overwritten in
                        // place on the next change.
                        onRectChanged(this.lastVisibleRect);
                    }
                }
            }
        }
    }

    /**
     * Clamps each edge of the global visible rect to the window's visible display frame, then
     * shifts it by the view's location in the window; global (0,120,500,900), frame
     * (0,60,1080,1920) and view at (0,120) give (0,0,500,780).
     */
    public void clipToWindow(Rect outRect) {
        getGlobalVisibleRect(outRect);
        getWindowVisibleDisplayFrame(this.displayFrame);
        if (outRect.left < this.displayFrame.left) {
            outRect.left = this.displayFrame.left;
        }
        if (outRect.right > this.displayFrame.right) {
            outRect.right = this.displayFrame.right;
        }
        if (outRect.top < this.displayFrame.top) {
            outRect.top = this.displayFrame.top;
        }
        if (outRect.bottom > this.displayFrame.bottom) {
            outRect.bottom = this.displayFrame.bottom;
        }
        getLocationInWindow(this.windowOffset);
        outRect.left -= this.windowOffset[0];
        outRect.right -= this.windowOffset[0];
        outRect.top -= this.windowOffset[1];
        outRect.bottom -= this.windowOffset[1];
    }
}
