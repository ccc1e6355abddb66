package app.ui.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.activity.my.settings.SettingActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the gesture-lock screen. The type extra depends on whether the switch was just turned on.
 */
public class GestureLockClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public GestureLockClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GestureLockActivity.class);
        if (activity.switchButton.isChecked()) {
            // The click has already toggled the switch: switching on sends type "0" (set a
            // pattern), switching off sends "2" (check it first). The extra key must match the
            // key GestureLockActivity reads.
            intent.putExtra("gestrue_lock_type", "0");
        } else {
            intent.putExtra("gestrue_lock_type", "2");
        }
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_lock");
    }
}
