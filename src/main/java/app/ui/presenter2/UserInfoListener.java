/*
 * Handles a UserBean reply for the FeedBackPresenter. Code 1 saves the user through UserManager,
 * and any code then goes to onUserLoaded while the presenter is alive. Errors are ignored.
 */
package app.ui.presenter2;

import com.minetra.freenote.bean.UserBean;

import app.account.UserManager;
import app.net.api.ResultListener;

public class UserInfoListener implements ResultListener {

    public final FeedBackPresenter presenter;

    public UserInfoListener(FeedBackPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        UserBean update = (UserBean) result;
        if (update.getCode() == 1) {
            UserManager.getInstance().saveUser(update);
        }
        if (presenter.isAlive()) {
            presenter.getTarget().onUserLoaded(update);
        }
    }

    @Override
    public void onError() {

    }
}
