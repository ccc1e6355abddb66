/*
 * Runs the login and feedback request classes against the local ApiServer the way the presenters
 * call them, and checks the callbacks that come back. The test class is itself the presenters'
 * UserListener and FeedBackView, so every result callback appends to answers and every feedback
 * failure bumps failures. Each test starts a fresh server and UserManager through Net.startServer
 * and stops the server afterwards. Net.await idles the main looper, for up to five seconds, until
 * the expected number of answers arrives.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import app.account.UserListener;
import app.account.UserManager;
import app.note.core.contract.FeedBackView;
import app.ui.presenter2.FeedBackListener;
import app.ui.presenter2.FeedBackPresenter;
import app.ui.presenter2.FeedBackSubmitPresenter;
import app.ui.presenter2.UserInfoListener;
import app.util.Net;

import com.minetra.freenote.bean.FeedBackBean;
import com.minetra.freenote.bean.LoginBean;
import com.minetra.freenote.bean.MsgBean;
import com.minetra.freenote.bean.UserBean;

import freenote.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request classes against the stand-in server, called as the presenters call them. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest implements UserListener, FeedBackView {
    /**
     * Answers are kept in arrival order, so a test reads the n-th callback by position.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Counted separately from answers, so the failure test can also check that no success callback
     * arrived.
     */
    private int failures;

    @Before
    public void setUp() throws Exception {
        Net.startServer();
    }

    @After
    public void tearDown() {
        Net.stopServer();
    }

    @Override
    public void onUserLoaded(UserBean user) {
        answers.add(user);
    }

    @Override
    public void onMessage(MsgBean msg) {
        answers.add(msg);
    }

    @Override
    public void showFeedbackResult(MsgBean msg) {
        answers.add(msg);
    }

    @Override
    public void showFeedbackFailed() {
        failures++;
    }

    /**
     * Asks for a verification code for the bean's number and waits for that first answer; code 1
     * means the request succeeded. The presenter is returned so its userRequest can finish the
     * login.
     */
    private FeedBackPresenter sendCode(LoginBean bean) throws Exception {
        FeedBackPresenter presenter = new FeedBackPresenter();
        presenter.setTarget(this);
        presenter.msgRequest.login(bean, new FeedBackListener(presenter));
        Net.await(() -> answers.size() == 1);
        assertEquals(1, ((MsgBean) answers.get(0)).getCode());
        return presenter;
    }

    @Test
    public void aCodeForAPhoneNumberLogsInAndReturnsTheUser() throws Exception {
        LoginBean bean = new LoginBean();
        bean.setUserMoblie("13800000001");
        FeedBackPresenter presenter = sendCode(bean);
        // ApiServer.lastCode returns the code the server issued for this number, which is the one
        // a user would type.
        bean.setVerCode(ApiServer.lastCode("13800000001"));
        presenter.userRequest.login(bean, new UserInfoListener(presenter));
        Net.await(() -> answers.size() == 2);
        UserBean user = (UserBean) answers.get(1);
        assertEquals(1, user.getCode());
        assertEquals("13800000001", user.getData().getUserInfo().getUserMobile());
        assertTrue(user.getData().getUserInfo().getUserId() > 0);
        // A successful login also stores the user in the shared UserManager.
        assertEquals("13800000001", UserManager.getInstance().user.getData().getUserInfo().getUserMobile());
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsSaved() throws Exception {
        LoginBean bean = new LoginBean();
        bean.setUserMoblie("13800000002");
        FeedBackPresenter presenter = sendCode(bean);
        String code = ApiServer.lastCode("13800000002");
        // Picks a code that cannot match: when the issued code is "000000" it sends "111111",
        // otherwise "000000".
        bean.setVerCode(code.equals("000000") ? "111111" : "000000");
        presenter.userRequest.login(bean, new UserInfoListener(presenter));
        Net.await(() -> answers.size() == 2);
        UserBean refused = (UserBean) answers.get(1);
        assertEquals(0, refused.getCode());
        // Code 0 with the server's wrong-code message, and the UserManager stays logged out.
        assertEquals("验证码错误", refused.getMsg());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /**
     * Sets content and contact on the presenter's bean and submits it; the result comes back
     * through showFeedbackResult or showFeedbackFailed.
     */
    private FeedBackSubmitPresenter submit() {
        FeedBackSubmitPresenter presenter = new FeedBackSubmitPresenter();
        presenter.setTarget(this);
        FeedBackBean feedBack = new FeedBackBean();
        feedBack.setFeedbackContent("the list does not scroll");
        feedBack.setFeedbackContact("13800000003");
        presenter.feedBackBean = feedBack;
        presenter.submitFeedback();
        return presenter;
    }

    @Test
    public void feedbackWithContentAndContactIsAccepted() throws Exception {
        submit();
        Net.await(() -> answers.size() == 1);
        assertEquals(1, ((MsgBean) answers.get(0)).getCode());
        assertEquals(0, failures);
    }

    @Test
    public void withTheServerStoppedTheCallersErrorPathRuns() throws Exception {
        // With the server gone the request cannot connect, so only showFeedbackFailed runs and
        // answers stays empty.
        ApiServer.stop();
        submit();
        Net.await(() -> failures == 1);
        assertTrue(answers.isEmpty());
    }
}
