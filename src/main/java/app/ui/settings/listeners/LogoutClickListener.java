/*
 * Handles the settings account button. When logged in, it clears the saved user, refreshes
 * navigation, and closes settings with a toast; otherwise it opens the login screen.
 */
package app.ui.settings.listeners;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.account.UserManager;
import app.util.SpUtil;

import com.minetra.freenote.activity.login.LoginActivity;
import com.minetra.freenote.activity.my.settings.SettingActivity;

public class LogoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager userManager = UserManager.getInstance();
            // clear the stored user info
            if (userManager.user != null) {
                // The in-memory user and the saved user_info entry in "freenote_user" are reset
                // together, and only when a user object exists.
                userManager.user = null;
                SpUtil.putString(userManager.context, "freenote_user", "user_info", "");
            }
            // Navigation is refreshed even when no user object was held.
            userManager.updateNavigator();
            activity.finish();
            DateTimeUtils.showToast(activity, "退出成功",Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
