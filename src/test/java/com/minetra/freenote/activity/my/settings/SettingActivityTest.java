/*
 * Checks that the day/night button in settings flips AppCompat's default night mode, and that the
 * choice comes back after a simulated process restart. restart puts the static state back to its
 * defaults and runs the application's onCreate again, which applies the saved choice; settings
 * opens a fresh settings screen. The test starts from a cleared "date_night_mode" preference file,
 * so the first restart gives day mode.
 */
package com.minetra.freenote.activity.my.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.application.ApplicationHelper;
import com.minetra.freenote.application.FreenoteApplication;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void nightModeSwitchesFromSettingsAndIsKeptOverARestart() {
        FreenoteApplication app = (FreenoteApplication) RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE, and commit writes at once, so the following onCreate reads the
        // cleared file.
        app.getSharedPreferences("date_night_mode", 0).edit().clear().commit();
        restart(app);
        // With nothing saved, the app starts in day mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        settings(app).findViewById(R.id.day_mode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        restart(app);
        // The mode is still night after the restart reset the static flag, so it came from what
        // the click saved.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SettingActivity night = settings(app);
        // Only the night bits of uiMode are compared; its other bits hold unrelated settings.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        night.findViewById(R.id.day_mode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        restart(app);
        // The static flag stays false after onCreate, which matches the day mode that the second
        // click saved.
        assertFalse(SpUtil.isNightMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    private static SettingActivity settings(FreenoteApplication app) {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class))
                .setup().get();
    }

    /**
     * A new process: the static flag and the applied mode start from their defaults, and AppCompat
     * forgets the activities of earlier tests (else a mode change recreates them too).
     */
    private static void restart(FreenoteApplication app) {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        ApplicationHelper.getInstance().unRegist();
        SpUtil.isNightMode = false;
        // Setting FOLLOW_SYSTEM first means that any NO or YES read afterwards can only have been
        // set by onCreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        app.onCreate();
    }
}
