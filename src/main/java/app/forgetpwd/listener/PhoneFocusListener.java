/*
 * Shows or hides the phone error label when the phone field loses focus.
 */
package app.forgetpwd.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class PhoneFocusListener  implements View.OnFocusChangeListener {


    public final ForgetPwdActivity activity;


    public PhoneFocusListener(ForgetPwdActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text=((EditText)v).getText().toString();
        if(!hasFocus){
            // An empty field hides the error, as does a length of exactly 11; for example
            // "1380013" (7 characters) shows it. Gaining focus changes nothing.
            if(!TextUtils.isEmpty(text)&& text.length()!=11){
                activity.forget_error_phone_num.setVisibility(View.VISIBLE);
            }else{
                activity.forget_error_phone_num.setVisibility(View.INVISIBLE);
            }
        }
    }
}
