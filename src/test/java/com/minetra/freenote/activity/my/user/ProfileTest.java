/*
 * Changes the logged-in user's alias and avatar from the profile screen, opened from the My tab,
 * then checks the new values on screen, in the stored user and on the server. Each change goes
 * through a picker screen started for a result. The test runs each screen separately, so giveBack
 * hands the result to the profile itself and waits for the success toast that follows the server's
 * answer. A final fresh login reads both values back from the server.
 */
package com.minetra.freenote.activity.my.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.UserManager;
import app.util.Net;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile's alias and avatar are changed, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The same phone number is used for both logins, so the second login finds the same account.
     */
    private static final String PHONE = "13800000041";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Net.startServer();
        Net.loginAs(PHONE);
    }

    @After
    public void tearDown() {
        Net.stopServer();
    }

    /** Hands the picked screen's result back to the profile and waits for the server's answer. */
    private static void giveBack(PersonActivity person, ShadowActivity.IntentForResult asked, Activity picker)
            throws Exception {
        assertTrue(picker.isFinishing());
        // The toast count is taken before the result is delivered, so an earlier toast cannot end
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        // The result is delivered with the intent the profile started, which Robolectric uses to
        // find the matching request code.
        shadowOf(person).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Net.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aliasAndAvatarAreShownAndSavedToTheServerAndTheStoredUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.person_info).performClick();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        int userId = UserManager.getInstance().user.getData().getUserInfo().getUserId();
        TextView alias = person.findViewById(R.id.alias_name);
        // The default alias is "用户" followed by the user id.
        assertEquals("用户" + userId, alias.getText().toString());

        person.findViewById(R.id.alias_column).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(person).getNextStartedActivityForResult();
        // The alias row asks with request code 2, and the avatar row asks with 1.
        assertEquals(2, asked.requestCode);
        ModifyAliasActivity modify = Robolectric.buildActivity(ModifyAliasActivity.class, asked.intent).setup().get();
        ((EditText) modify.findViewById(R.id.modify_alias)).setText("小林");
        // The save text on the alias screen's bar sends the new alias back as that screen's
        // result.
        modify.modify_alias_bar.saveText.performClick();
        giveBack(person, asked, modify);
        assertEquals("小林", alias.getText().toString());

        person.findViewById(R.id.header_column).performClick();
        asked = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        UserIconSelectorActivity icons = Robolectric.buildActivity(UserIconSelectorActivity.class, asked.intent).setup().get();
        icons.findViewById(R.id.sel_img3).performClick();
        // The picked image comes back as the "img_str" string extra and is kept to compare with
        // the server's value later.
        String image = shadowOf(icons).getResultIntent().getStringExtra("img_str");
        ImageView avatar = person.findViewById(R.id.hc_icon);
        // The old drawable is kept so that the check below proves a new drawable was set.
        Drawable before = avatar.getDrawable();
        giveBack(person, asked, icons);
        assertNotNull(avatar.getDrawable());
        assertNotSame(before, avatar.getDrawable());

        // Pausing and resuming the main screen refreshes the name on the My tab.
        main.pause().resume();
        assertEquals("小林", ((TextView) main.get().findViewById(R.id.user_name)).getText().toString());
        // The stored user preference is written later, so the test waits until it holds the new
        // alias.
        Net.await(() -> SpUtil.getString(app, "freenote_user", "user_info", "").contains("小林"));

        // a fresh login gets both back from the server
        UserManager.getInstance().user = null;
        // The user in memory was dropped first, so these values can only come from the server's
        // login answer.
        Net.loginAs(PHONE);
        UserBean.DataBean.UserInfoBean stored = UserManager.getInstance().user.getData().getUserInfo();
        assertEquals("小林", stored.getUserTname());
        assertEquals(image, stored.getUserImg());
    }
}
