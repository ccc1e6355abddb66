package app.note.core.contract;

import com.minetra.freenote.bean.MsgBean;

/**
 * Screen that checks the user by phone number and code.
 */
public interface UserView {
    // true when the code login returned the stored user
    void setLoggedIn(boolean loggedIn);

    /**
     * Shows the message carried by a server answer.
     */
    void showMessage(MsgBean msg);
}
