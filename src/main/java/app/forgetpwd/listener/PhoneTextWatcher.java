/*
 * Copies each edit of the phone field into activity.phoneNum and sets activity.phoneValid, which
 * GetVcodeClickListener reads before it sends a code.
 */
package app.forgetpwd.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class PhoneTextWatcher implements TextWatcher {

    public final ForgetPwdActivity activity;


    public PhoneTextWatcher(ForgetPwdActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneNum = s.toString();
        // Only the length is checked, so any 11 characters count as valid. The get-code text is
        // tinted blue when it is valid and gray when it is not.
        if (activity.phoneNum.length() ==11) {
            activity.phoneValid = true;
            activity.forget_vcode_timer.setTextColor(activity.getResources().getColor(R.color.color_6296E8));
        }else {
            activity.phoneValid = false;
            activity.forget_vcode_timer.setTextColor(activity.getResources().getColor(R.color.common_gray_cc));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
