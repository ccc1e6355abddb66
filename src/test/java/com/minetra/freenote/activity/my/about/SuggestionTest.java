/*
 * Tests the feedback screen, opened from the My tab, against the local API server that is started
 * and stopped around each test. Local checks come first: empty content and a malformed contact
 * number are refused by toast without leaving the screen. A server refusal is then fed straight to
 * the result handler. Next, a send with the server down fails, and the retry after the restart
 * resends the same request body and closes the screen on success.
 */
package com.minetra.freenote.activity.my.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.util.Net;

import com.ddee.dfs.R;
import com.google.gson.Gson;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.MsgBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    @Before
    public void setUp() throws Exception {
        Net.startServer();
    }

    @After
    public void tearDown() {
        Net.stopServer();
    }

    @Test
    public void feedbackIsSentAndEmptyContentOrABadContactIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.suggestion).performClick();
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText content = feedback.findViewById(R.id.feedback_content);
        EditText contact = feedback.findViewById(R.id.feedback_contact);

        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        content.setText("搜索找不到标签");
        contact.setText("1380000");
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("手机号码无效，请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // a feedback the server refuses is not reported as sent
        feedback.showFeedbackResult(new Gson().fromJson("{\"code\":0,\"msg\":\"反馈内容为空\"}", MsgBean.class));
        assertEquals("反馈失败", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Resetting toasts means the wait below can only be met by a new failure toast, not the
        // one just shown.
        ShadowToast.reset();

        contact.setText("13800000061");
        // With the server stopped, the send fails on the network, so the failure toast comes from
        // the request and not from validation.
        Net.stopServer();
        feedback.findViewById(R.id.feedback_btn).performClick();
        Net.await(() -> "反馈失败".equals(ShadowToast.getTextOfLatestToast()));
        String firstSent = new Gson().toJson(feedback.presenter.feedBackBean);
        // The serialized bean shows that the sent content is the typed text followed by an
        // underscore and the package name.
        assertTrue(firstSent, firstSent.contains("\"搜索找不到标签_" + feedback.getPackageName() + "_"));

        Net.startServer();
        feedback.findViewById(R.id.feedback_btn).performClick();
        // The request body is unchanged right after the retry click, so the package suffix is not
        // added a second time.
        assertEquals(firstSent, new Gson().toJson(feedback.presenter.feedBackBean));
        Net.await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
