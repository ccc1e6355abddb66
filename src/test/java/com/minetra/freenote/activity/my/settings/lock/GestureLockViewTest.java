/*
 * Tests the pattern view inside the lock screen by touching its cells: setting a pattern needs two
 * matching drawings of at least four cells, and unlocking accepts only the stored pattern. open
 * builds the lock screen in the mode given as the "gestrue_lock_type" extra ("0" sets, "1"
 * unlocks) and waits for layout so the cells have screen positions. draw sends one down event,
 * moves through each cell and the gaps between them, then a lift, and runs the main looper so the
 * drawing has been handled before the asserts.
 */
package com.minetra.freenote.activity.my.settings.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.account.UserManager;
import app.lock.gesture.model.LockCell;
import app.util.SpUtil;

import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.other.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureLockViewTest {

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        // Each test starts logged out.
        UserManager.getInstance().user = null;
    }

    /** The lock screen in the given mode, as the settings switch or a locked screen opens it. */
    GestureLockActivity open(String type) {
        Intent intent = new Intent(app, GestureLockActivity.class).putExtra("gestrue_lock_type", type);
        GestureLockActivity activity = Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
        // Idling lets layout run; the radius check then shows the cells are measured, since draw
        // relies on their x and y.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.gestureLockView.getRadius() > 0);
        return activity;
    }

    /** A finger going through the given cells (1-9, row by row) and lifted. */
    static void draw(GestureLockView view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // For example, cell 6 gives index 5, so row 5 / 3 = 1 and column 5 % 3 = 2.
            LockCell cell = view.cells[(cells[i] - 1) / 3][(cells[i] - 1) % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share the down time t, and each cell is touched 10 ms after the one
            // before it.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, cell.x, cell.y, 0));
            // halfway to the next cell, over the gap between cells
            if (i + 1 < cells.length) {
                LockCell next = view.cells[(cells[i + 1] - 1) / 3][(cells[i + 1] - 1) % 3];
                // The midpoint event comes 5 ms after the cell's own event.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_MOVE,
                        (cell.x + next.x) / 2f, (cell.y + next.y) / 2f, 0));
            }
        }
        // The lift comes at (0, 0), 100 ms after the down, yet the tests show that the pattern is
        // taken from the cells already passed.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPatternDrawnTwiceBecomesTheLock() {
        GestureLockActivity activity = open("0");
        draw(activity.gestureLockView, 1, 2, 3, 6);
        assertEquals("请再次绘制密码图案", ShadowToast.getTextOfLatestToast());
        // The view clears its selection after the first drawing, ready for the second.
        assertTrue(activity.gestureLockView.selectedCells.isEmpty());

        draw(activity.gestureLockView, 1, 2, 3, 6);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // The stored pattern is the cell numbers in drawing order, here "1236", and the lock is
        // switched on.
        assertEquals("1236", SpUtil.getString(app, "app_data", Const.GESTURE_LOCK_PASSWORD, ""));
        assertTrue(SpUtil.getBoolean(app, "app_data", Const.GESTURE_LOCK_ON_OFF, false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortOrDifferentPatternIsRefused() {
        GestureLockActivity activity = open("0");
        draw(activity.gestureLockView, 5, 6, 9);
        // Three cells are refused as too few, so the next drawing is taken as the first one.
        assertEquals("图案连接点要至少4个", ShadowToast.getTextOfLatestToast());

        draw(activity.gestureLockView, 1, 4, 7, 8);
        // The second drawing adds cell 9, so it differs from the first and is refused.
        draw(activity.gestureLockView, 1, 4, 7, 8, 9);
        assertEquals("密码和第一次不同", ShadowToast.getTextOfLatestToast());
        // Nothing is stored, so the empty default comes back.
        assertEquals("", SpUtil.getString(app, "app_data", Const.GESTURE_LOCK_PASSWORD, ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unlockingTakesOnlyTheStoredPattern() {
        SpUtil.putString(app, "app_data", Const.GESTURE_LOCK_PASSWORD, "1478");
        // The check flag is set as a locked screen would leave it; the right pattern clears it.
        Const.GESTURE_LOCK_IS_CHECK = true;
        GestureLockActivity activity = open("1");
        draw(activity.gestureLockView, 1, 4, 7);
        // A three-cell prefix of the stored pattern is still wrong: the error shows in the title
        // and the screen stays open.
        assertEquals("密码输入错误", activity.tvTitle.getText().toString());
        assertFalse(activity.isFinishing());

        draw(activity.gestureLockView, 1, 4, 7, 8);
        assertTrue(activity.isFinishing());
        assertFalse(Const.GESTURE_LOCK_IS_CHECK);
    }
}
