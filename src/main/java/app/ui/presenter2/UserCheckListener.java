/*
 * Decides from a UserBean reply whether the UserCheckPresenter's view shows a logged-in state. The
 * view is set logged in only when the reply code is 1, the UserManager reports a login and both
 * user ids match. Every other reply and onError set it logged out, and exceptions are printed.
 */
package app.ui.presenter2;

import com.minetra.freenote.bean.UserBean;

import app.net.api.ResultListener;

public class UserCheckListener implements ResultListener {
    public final UserCheckPresenter presenter;

    public UserCheckListener(UserCheckPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        UserBean user = (UserBean) result;
        try {
            if (user.getCode() == 1
                    && presenter.userStore.isLoggedIn()) {

                // Example: a stored id of 7 and a reply id of 7 give true, while a reply id of 8
                // gives false.
                int stored = presenter.userStore.user.getData().getUserInfo().getUserId();
                if (user.getData().getUserInfo().getUserId() == stored) {
                    presenter.getTarget().setLoggedIn(true);
                } else {
                    presenter.getTarget().setLoggedIn(false);
                }

            } else {
                presenter.getTarget().setLoggedIn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        try {
            presenter.getTarget().setLoggedIn(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
