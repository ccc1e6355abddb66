/*
 * Resets a forgotten gesture lock through a phone check. The unlock screen's forgot link opens the
 * forget screen, which takes a phone number and a verification code issued by the local server.
 * verify types the number, asks for a code, waits until the server has issued one for that number
 * and confirms with it. Only the number of the user logged in by setUp passes; the forget screen
 * then starts the lock screen in set mode. The new pattern goes to the user in memory at once and
 * to the preferences after a wait.
 */
package com.minetra.freenote.activity.my.settings.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import app.account.UserManager;
import app.util.Net;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.other.Const;

import freenote.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A forgotten gesture is reset after checking the stored user's phone and code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Net.startServer();
        Net.loginAs("13800000031");
    }

    @After
    public void tearDown() {
        Net.stopServer();
    }

    private static void verify(ForgetPwdActivity forget, String phone) throws Exception {
        ((EditText) forget.findViewById(R.id.forget_input_phone)).setText(phone);
        // The timer button asks the server for a code; the answer does not come at once, so
        // Net.await blocks until ApiServer records a code for this number.
        forget.findViewById(R.id.forget_vcode_timer).performClick();
        Net.await(() -> ApiServer.lastCode(phone) != null);
        ((EditText) forget.findViewById(R.id.forget_input_vcode)).setText(ApiServer.lastCode(phone));
        // The code entered is the one the server issued for this same number, so a refusal can
        // only come from the number.
        forget.findViewById(R.id.forget_confirm_btn).performClick();
    }

    @Test
    public void onlyTheStoredUsersNumberLetsTheLockBeReset() throws Exception {
        // The lock screen opens in unlock mode, where the forgot link is shown.
        Intent lock = new Intent(app, GestureLockActivity.class).putExtra("gestrue_lock_type", "1");
        GestureLockActivity lockScreen = Robolectric.buildActivity(GestureLockActivity.class, lock).setup().get();
        View forgot = lockScreen.findViewById(R.id.forget_pwd_lock);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        Intent next = shadowOf(lockScreen).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();

        // another user's number and code are refused
        verify(forget, "13800000032");
        // The refusal arrives as a toast after the server answers, so the test waits for it rather
        // than asserting at once.
        Net.await(() -> "用户名或验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());

        // after the countdown the stored user's number passes and opens the set-pattern screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Before this, the looper was run 61 seconds on, so the code timer can be used again.
        verify(forget, "13800000031");
        Net.await(forget::isFinishing);
        Intent reset = shadowOf(forget).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), reset.getComponent().getClassName());
        // Mode "0" means the next screen asks for a new pattern.
        assertEquals("0", reset.getStringExtra("gestrue_lock_type"));

        GestureLockActivity setLock = Robolectric.buildActivity(GestureLockActivity.class, reset).setup().get();
        // onPasswordSet is called twice with the same pattern, standing for the first drawing and
        // the matching second one.
        setLock.onPasswordSet("1478");
        setLock.onPasswordSet("1478");
        assertTrue(setLock.isFinishing());
        // The new pattern is in the logged-in user at once, but the preferences are written later,
        // so that check waits.
        assertEquals("1478", UserManager.getInstance().user.getData().getUserInfo().getUserUnlockPwd());
        Net.await(() -> "1478".equals(SpUtil.getString(app, "app_data", Const.GESTURE_LOCK_PASSWORD, "")));
    }
}
