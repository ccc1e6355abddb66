/*
 * Callbacks for a loaded user and for a received message.
 */
package app.account;

import com.minetra.freenote.bean.MsgBean;
import com.minetra.freenote.bean.UserBean;

public interface UserListener {
    public void onUserLoaded(UserBean user);
    public void onMessage(MsgBean msg);
}
