/*
 * Tests phone-number login against a local API server that Net starts before each test and stops
 * after it. The flow goes from the My tab's profile row to the login screen. It checks number
 * validation, the code request and its 60-second countdown, and that a code only works for the
 * number it was sent to. Last, it checks that the logged-in user is shown on the My tab right away
 * and again after the user manager is rebuilt from storage.
 */
package com.minetra.freenote.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import app.account.UserManager;
import app.util.Net;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.UserBean;

import freenote.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the My tab with a phone number and the code the server made. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The profile row's launch is read from the application's shadow rather than from the
     * activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Net.startServer();
    }

    @After
    public void tearDown() {
        Net.stopServer();
    }

    /**
     * Builds a fresh main screen, switches to the My tab and idles the main looper so the tab's
     * views, including the user name, are filled in before callers read them.
     */
    private static ActivityController<MainActivity> openMyTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String shownName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.user_name)).getText().toString();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void logsInFromTheMyTabAndStaysLoggedInAfterARestart() throws Exception {
        ActivityController<MainActivity> main = openMyTab();
        assertEquals("未登录", shownName(main.get()));
        main.get().findViewById(R.id.person_info).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        // a malformed number is refused
        type(login, R.id.inout_phone_num, "1380000");
        type(login, R.id.input_vcode_num, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The seven-digit number is refused with a toast that is already there right after the
        // click, so this check needs no wait on the server.
        assertEquals("无效手机号", ShadowToast.getTextOfLatestToast());

        // a code for the first user; the countdown runs and ends
        type(login, R.id.inout_phone_num, "13800000021");
        login.findViewById(R.id.get_vcode).performClick();
        // The server replies on another thread, so the test polls until the code-sent toast
        // appears and only then reads the code the server recorded for this number.
        Net.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String firstCode = ApiServer.lastCode("13800000021");
        assertEquals(View.VISIBLE, login.findViewById(R.id.second_num).getVisibility());
        // One second of looper time ticks the countdown from 60 to 59; the next 60 seconds run it
        // past zero, so the counter is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", ((TextView) login.findViewById(R.id.second_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.second_num).getVisibility());

        // the second user is refused the first user's code, then logs in with their own
        type(login, R.id.inout_phone_num, "13800000022");
        login.findViewById(R.id.get_vcode).performClick();
        // Waits only until the server has recorded a code for the second number, since no toast
        // text is checked at this step.
        Net.await(() -> ApiServer.lastCode("13800000022") != null);
        type(login, R.id.input_vcode_num, firstCode);
        login.findViewById(R.id.login_btn).performClick();
        // The first user's code is refused for the second number, and the screen stays open with
        // nobody logged in.
        Net.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        type(login, R.id.input_vcode_num, ApiServer.lastCode("13800000022"));
        login.findViewById(R.id.login_btn).performClick();
        Net.await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        UserBean.DataBean.UserInfoBean user = UserManager.getInstance().user.getData().getUserInfo();
        assertEquals("13800000022", user.getUserMobile());
        // Pausing and resuming the main screen makes the My tab reread the user; the name shown is
        // the fixed prefix followed by the user id.
        main.pause().resume();
        assertEquals("用户" + user.getUserId(), shownName(main.get()));

        // a restart reads the stored user back
        UserManager.instance = null;
        UserManager.getInstance().init(app);
        assertEquals("用户" + user.getUserId(), shownName(openMyTab().get()));
    }
}
