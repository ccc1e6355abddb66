/*
 * Handles the verify tap by checking the phone and the code, then sending the login bean through
 * the presenter's userRequest, with the result going to a UserCheckListener.
 */
package app.forgetpwd.listener;

import common.util.DateTimeUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ui.presenter2.UserCheckListener;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class VerifyClickListener implements View.OnClickListener {

    public final ForgetPwdActivity activity;


    public VerifyClickListener(ForgetPwdActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {


        // Returns early when isPhoneInvalid reports a problem. The code must be exactly 6 characters
        // before the bean is sent.
        if(ForgetPwdActivity.isPhoneInvalid(activity)) return;

        // A null or empty vcode, such as before any typing, also shows the toast.
        if(TextUtils.isEmpty(activity.vcode)||activity.vcode.length()!=6) {
            DateTimeUtils.showToast(activity, "验证码有误", Toast.LENGTH_SHORT);
            return;
        }
        // The code is stored on the shared loginBean, so the request carries the phone data set
        // earlier together with this code.
        activity.loginBean.setVerCode(activity.vcode);
        activity.presenter.userRequest.login(activity.loginBean, new UserCheckListener(activity.presenter));

    }
}
