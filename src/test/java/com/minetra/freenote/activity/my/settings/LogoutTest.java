/*
 * Logs in through a local server, checks that the My tab and settings show the user, logs out from
 * settings, then checks that those places show the logged-out state. setUp starts the server and
 * logs in before each test and tearDown stops it, so the user in UserManager comes from that
 * login. After logout the main screen is paused and resumed so the My tab reads the user again,
 * and a new settings screen is opened to see the logged-out button.
 */
package com.minetra.freenote.activity.my.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import app.account.UserManager;
import app.util.Net;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Net.startServer();
        Net.loginAs("13800000051");
    }

    @After
    public void tearDown() {
        Net.stopServer();
    }

    @Test
    public void logoutClearsTheStoredUserAndTheMyTabAndSettingsShowLoggedOut() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.get().findViewById(R.id.user_name);
        // A new user's shown name is "用户" followed by its user id.
        assertEquals("用户" + UserManager.getInstance().user.getData().getUserInfo().getUserId(), name.getText().toString());

        main.get().findViewById(R.id.setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        TextView button = settings.findViewById(R.id.login_out_btn);
        // While logged in, the settings button reads as log out.
        assertEquals("退出登录", button.getText().toString());
        button.performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The default "x" would come back if the key were missing, so "" shows that the stored
        // user was overwritten with an empty string.
        assertEquals("", SpUtil.getString(app, "freenote_user", "user_info", "x"));

        // The main screen is paused and resumed so the My tab reads the user again before its name
        // is checked.
        main.pause().resume();
        assertEquals("未登录", name.getText().toString());
        // With no user, the profile row leads to the login screen instead of the profile.
        main.get().findViewById(R.id.person_info).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A new settings screen is built with nobody logged in, so its button offers log in, and
        // clicking it opens the login screen.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        button = settings.findViewById(R.id.login_out_btn);
        assertEquals("登录", button.getText().toString());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
