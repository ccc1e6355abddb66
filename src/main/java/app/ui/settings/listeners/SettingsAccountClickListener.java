/*
 * Passes the click on to the activity's settingHelper, giving it the activity itself for
 * restoreData; no other work happens here.
 */
package app.ui.settings.listeners;

import android.view.View;

import com.minetra.freenote.activity.my.settings.SettingActivity;

public class SettingsAccountClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingsAccountClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingHelper.restoreData(activity);
    }
}
