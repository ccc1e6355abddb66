/*
 * Copies each edit of the code field into activity.vcode, which VerifyClickListener checks and
 * sends.
 */
package app.forgetpwd.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class VcodeTextWatcher  implements TextWatcher {


    public final ForgetPwdActivity activity;

    public VcodeTextWatcher(ForgetPwdActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so vcode always holds the field's full current text.
        activity.vcode=s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
