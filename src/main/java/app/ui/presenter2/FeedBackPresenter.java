/*
 * Presenter for a UserListener view that carries one LoginRequest and one MsgLoginRequest for
 * other code to use; load does nothing.
 */
package app.ui.presenter2;

import app.account.UserListener;
import app.net.api.LoginRequest;
import app.net.api.MsgLoginRequest;
import app.ui.base.WeakHolder;
import app.note.core.contract.UserSessionListener;

public class FeedBackPresenter extends WeakHolder<UserListener> implements UserSessionListener {

    public LoginRequest userRequest = new LoginRequest();
    public MsgLoginRequest msgRequest = new MsgLoginRequest();

    @Override
    public void load() {

    }
}
