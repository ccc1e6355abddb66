/*
 * Toggles between night and day themes, applying the new mode app-wide through AppCompatDelegate
 * and saving it under "isNight" in the "date_night_mode" preferences.
 */
package app.ui.settings.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.util.SpUtil;

import com.minetra.freenote.activity.my.settings.SettingActivity;
import com.umeng.analytics.MobclickAgent;

public class NightModeClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public NightModeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SpUtil.isNightMode is the in-memory state. It is flipped here so the value saved below is
        // the new mode.
        if (SpUtil.isNightMode) {
            // Changing the default night mode can recreate running activities, so this screen may
            // restart with the new theme.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SpUtil.isNightMode = false;
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SpUtil.isNightMode = true;
        }

        // persist the selected mode
        Context context = activity;
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("date_night_mode", Context.MODE_PRIVATE).edit();
            // apply() writes to disk asynchronously, while SpUtil.isNightMode already holds the
            // new mode in memory.
            editor.putBoolean("isNight", SpUtil.isNightMode);
            editor.apply();
        }
        // The same event name is logged for both directions of the toggle.
        MobclickAgent.onEvent(activity, "freenote_day_mode");
    }
}
