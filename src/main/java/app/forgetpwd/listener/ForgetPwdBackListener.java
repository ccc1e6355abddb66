/*
 * Handles the title bar actions of the forgot-password screen; the back action finishes the
 * activity.
 */
package app.forgetpwd.listener;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;

public class ForgetPwdBackListener implements AbsFreenoteBar.OnActionListener {


    public final ForgetPwdActivity activity;


    public ForgetPwdBackListener(ForgetPwdActivity activity) {
        this.activity=activity;
    }

    /**
     * Left empty because this screen has no save action.
     */
    @Override
    public void onSaveClick() {

    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
