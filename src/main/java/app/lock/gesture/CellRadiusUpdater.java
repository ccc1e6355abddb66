/*
 * Feeds an animated radius into one lock cell and asks the lock view to redraw, so a cell can grow
 * or shrink over an animation.
 */
package app.lock.gesture;

import android.animation.ValueAnimator;

import app.lock.gesture.model.LockCell;

import com.minetra.freenote.activity.my.settings.lock.GestureLockView;

public class CellRadiusUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final GestureLockView lockView;
    public final LockCell cell;

    public CellRadiusUpdater(GestureLockView lockView, LockCell cell) {
        this.lockView = lockView;
        this.cell = cell;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an Integer value, so the animator must produce ints, for example one
        // built with ValueAnimator.ofInt.
        cell.radius = (int) animation.getAnimatedValue();
        lockView.postInvalidate();
    }
}
