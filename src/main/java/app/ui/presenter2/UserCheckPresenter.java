/*
 * Presenter for a UserView that carries a MsgLoginRequest, a LoginRequest and the UserManager
 * instance whose stored id UserCheckListener compares replies against; load does nothing.
 */
package app.ui.presenter2;

import app.account.UserManager;
import app.net.api.LoginRequest;
import app.net.api.MsgLoginRequest;
import app.ui.base.WeakHolder;
import app.note.core.contract.UserSessionListener;
import app.note.core.contract.UserView;

public class UserCheckPresenter extends WeakHolder<UserView> implements UserSessionListener {

    public MsgLoginRequest msgRequest = new MsgLoginRequest();
    public LoginRequest userRequest = new LoginRequest();
    public UserManager userStore = UserManager.getInstance();

    @Override
    public void load() {

    }
}
