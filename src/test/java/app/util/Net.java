package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.account.UserManager;
import app.ui.presenter2.FeedBackListener;
import app.ui.presenter2.FeedBackPresenter;
import app.ui.presenter2.UserInfoListener;

import com.minetra.freenote.bean.LoginBean;

import freenote.server.ApiServer;

import org.robolectric.RuntimeEnvironment;

/** Test support: the stand-in server as the app's base URL, and waiting for work done on other threads. */
public final class Net {
    private Net() {
    }

    /** Starts the stand-in server, points ApiClient.baseUrl() at it, and starts the app's UserManager afresh. */
    public static void startServer() throws Exception {
        // Stops any server an earlier test left running.
        ApiServer.stop();
        // Port 0 lets the server take a free port. The returned value becomes the "freenote.api"
        // property.
        System.setProperty("freenote.api", ApiServer.start(0));
        // Drops the singleton so no user from an earlier test survives.
        UserManager.instance = null;
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Stops the server; ApiClient.baseUrl() stays on its (now closed) loopback port. */
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Idles the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so results posted to the main looper count.
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(50);
        }
        // Re-reads the condition, so a timeout fails with this message.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Logs a phone number in through the login requests, as the login screen does, and stores the user. */
    public static void loginAs(String phone) throws InterruptedException {
        FeedBackPresenter presenter = new FeedBackPresenter();
        LoginBean bean = new LoginBean();
        bean.setUserMoblie(phone);
        presenter.msgRequest.login(bean, new FeedBackListener(presenter));
        // Waits until the server has issued a code for this phone, not for the client callback.
        await(() -> ApiServer.lastCode(phone) != null);
        bean.setVerCode(ApiServer.lastCode(phone));
        presenter.userRequest.login(bean, new UserInfoListener(presenter));
        await(() -> UserManager.getInstance().isLoggedIn());
    }
}
