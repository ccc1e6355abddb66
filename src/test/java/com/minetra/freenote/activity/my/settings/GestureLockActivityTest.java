/*
 * Walks the gesture lock through its life from the settings screen: turning it on, being asked for
 * it after the app goes to the background, not being asked after the photo picker, and turning it
 * off. The lock screen's mode travels as the "gestrue_lock_type" string extra: "0" sets a new
 * pattern, "1" unlocks and "2" confirms switching the lock off. The "app_data" preferences hold
 * the on/off flag and the pattern, which is stored as the cell numbers in drawing order, so cells
 * 1, 2, 3, 6 give "1236". lockScreen checks and opens a lock screen that another screen started,
 * lock opens one directly, and draw feeds touch events into the pattern view.
 */
package com.minetra.freenote.activity.my.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.account.UserManager;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.activity.my.settings.lock.GestureLockView;
import com.minetra.freenote.activity.splash.SplashActivity;
import com.minetra.freenote.application.ApplicationHelper;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.other.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {

    @Test
    public void theLockIsSetAskedOnReturnSkippedAfterTheGalleryAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().user = null;
        ApplicationHelper.getInstance().count = 0;
        ActivityController<SettingActivity> settings =
                Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup();

        // switching on asks for a new pattern twice; a short one is refused
        settings.get().switchButton.performClick();
        // The switch starts the lock screen in set mode; lockScreen takes that pending intent, so
        // later lookups see only newer starts.
        ActivityController<GestureLockActivity> set = lockScreen(settings.get(), "0");
        draw(set, 1, 2);
        // Two cells are fewer than the four a pattern needs, so this drawing is refused and set
        // mode still waits for a first pattern.
        assertEquals("图案连接点要至少4个", ShadowToast.getTextOfLatestToast());
        draw(set, 1, 2, 3, 6);
        assertEquals("请再次绘制密码图案", ShadowToast.getTextOfLatestToast());
        draw(set, 1, 2, 3, 6);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.get().isFinishing());
        // The finished lock screen is torn down, and settings is paused and resumed as it would be
        // when the lock screen closes over it; only then is the switch read.
        set.pause().stop().destroy();
        settings.pause().resume();
        assertTrue(settings.get().switchButton.isChecked());

        // leaving the app and coming back asks for it: a wrong pattern is refused, the right opens
        settings.pause().stop().restart().resume();
        // Stopping and restarting settings stands for leaving the app and coming back, after which
        // settings has started the lock screen in unlock mode.
        ActivityController<GestureLockActivity> unlock = lockScreen(settings.get(), "1");
        draw(unlock, 1, 2, 3, 5);
        // A wrong pattern puts the error into the title rather than a toast, and the lock screen
        // stays open.
        assertEquals("密码输入错误", unlock.get().tvTitle.getText().toString());
        assertFalse(unlock.get().isFinishing());
        draw(unlock, 1, 2, 3, 6);
        assertTrue(unlock.get().isFinishing());
        unlock.pause().stop().destroy();

        // back from the gallery: not asked
        Intent add = new Intent(app, NewNoteActivity.class).putExtra("type", TaskType.FREENOTE)
                .putExtra("channel", "main");
        ActivityController<NewNoteActivity> note = Robolectric.buildActivity(NewNoteActivity.class, add).setup();
        // Settings is stopped so that the new note screen is the only visible one when the picker
        // is opened.
        settings.pause().stop();
        note.get().findViewById(R.id.ct_photos_btn).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(note.get()).getNextStartedActivity().getAction());
        note.pause().stop();
        // While the note screen is stopped for the picker, the "isCamera" flag in "camera_file"
        // reads false even with true as the default, so false is really stored.
        assertFalse(SpUtil.getBoolean(app, "camera_file", "isCamera", true)); // in the background
        note.restart().resume();
        // Coming back from the picker starts nothing, so no lock screen is asked for.
        assertNull(shadowOf(note.get()).getNextStartedActivity());

        // switching off asks for the pattern
        settings.restart().resume();
        // The note screen is destroyed only after settings is in front again.
        note.pause().stop().destroy();
        settings.get().switchButton.performClick();
        // The switch now opens the lock screen in mode "2", and the right pattern confirms
        // switching off.
        draw(lockScreen(settings.get(), "2"), 1, 2, 3, 6);
        // Reading with true as the default shows that the flag was stored as false.
        assertFalse(SpUtil.getBoolean(app, "app_data", Const.GESTURE_LOCK_ON_OFF, true));
        settings.pause().resume();
        assertFalse(settings.get().switchButton.isChecked());
    }

    @Test
    public void aColdStartAsksOnTheMainScreenAndWrongOrChangedPatternsAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().user = null;
        // The lock is on with pattern "1236" and the guide is marked as seen, as after an earlier
        // run.
        SpUtil.putBoolean(app, "app_data", Const.GESTURE_LOCK_ON_OFF, true);
        SpUtil.putString(app, "app_data", Const.GESTURE_LOCK_PASSWORD, "1236");
        SpUtil.putBoolean(app, "freenote_config", "load_guide_page", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class))
                .setup().get();
        // The splash screen does not start the next screen at once because it counts down first,
        // so no lock screen comes from it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        // The main screen asks for the pattern on its own start, in unlock mode.
        ActivityController<GestureLockActivity> unlock = lockScreen(main, "1");
        unlock.get().onBackPressed();
        // Back does not close an unlock screen; only the right pattern does.
        assertFalse(unlock.get().isFinishing());
        draw(unlock, 1, 2, 3, 6);
        assertTrue(unlock.get().isFinishing());

        // switching off with a wrong pattern keeps the lock on
        ActivityController<GestureLockActivity> off = lock(app, "2");
        // Three cells are not the stored pattern, so the lock is not switched off.
        draw(off, 1, 2, 3);
        assertEquals("密码输入错误", off.get().tvTitle.getText().toString());
        // The flag is read with false as the default, so true shows it is still stored as on.
        assertTrue(SpUtil.getBoolean(app, "app_data", Const.GESTURE_LOCK_ON_OFF, false));

        // a new pattern: a second drawing unlike the first is refused, reset starts over
        ActivityController<GestureLockActivity> set = lock(app, "0");
        draw(set, 1, 2, 3, 6);
        draw(set, 1, 2, 5, 4);
        // The second drawing, 1, 2, 5, 4, differs from the first, 1, 2, 3, 6, so the pattern is
        // refused with a toast.
        assertEquals("密码和第一次不同", ShadowToast.getTextOfLatestToast());
        // The reset button drops the first drawing, so 7, 8, 9, 6 is taken as a new first pattern
        // rather than compared with 1, 2, 3, 6.
        set.get().findViewById(R.id.reset_btn).performClick();
        draw(set, 7, 8, 9, 6);
        assertEquals("请再次绘制密码图案", ShadowToast.getTextOfLatestToast());
        draw(set, 7, 8, 9, 6);
        assertTrue(set.get().isFinishing());
        // The new pattern replaces "1236" in the preferences.
        assertEquals("7896", SpUtil.getString(app, "app_data", Const.GESTURE_LOCK_PASSWORD, ""));
    }

    /** The lock screen as the settings switch opens it. */
    private static ActivityController<GestureLockActivity> lock(Application app, String type) {
        return Robolectric.buildActivity(GestureLockActivity.class,
                new Intent(app, GestureLockActivity.class).putExtra("gestrue_lock_type", type)).setup();
    }

    private static ActivityController<GestureLockActivity> lockScreen(Activity from, String type) {
        // getNextStartedActivity takes the pending intent off Robolectric's queue, so each start
        // is returned only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), next.getComponent().getClassName());
        // The mode is checked before the screen is built, so a start in the wrong mode fails here.
        assertEquals(type, next.getStringExtra("gestrue_lock_type"));
        return Robolectric.buildActivity(GestureLockActivity.class, next).setup();
    }

    /** Draws the pattern through the given cells (1-9, row by row) with the finger. */
    private static void draw(ActivityController<GestureLockActivity> lock, int... cells) {
        GestureLockView view = lock.get().findViewById(R.id.glv);
        long t = SystemClock.uptimeMillis();
        // The loop runs once more than there are cells; the extra pass lifts the finger on the
        // last cell.
        for (int i = 0; i <= cells.length; i++) {
            // Cells are numbered 1-9 row by row. Cell 6 gives index 5, which is row 5 / 3 = 1 and
            // column 5 % 3 = 2.
            int c = cells[Math.min(i, cells.length - 1)] - 1;
            // For the cells 1, 2, 3, 6 this sends DOWN on cell 1, MOVE over cells 2, 3 and 6, then
            // UP on cell 6 in the fifth pass.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t, and event times step by one millisecond.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action,
                    view.cells[c / 3][c % 3].x, view.cells[c / 3][c % 3].y, 0));
        }
        // Idling the main looper runs any work that the lift posted to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
