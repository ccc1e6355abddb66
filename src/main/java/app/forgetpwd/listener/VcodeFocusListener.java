/*
 * Shows or hides the code error label when the code field loses focus.
 */
package app.forgetpwd.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class VcodeFocusListener  implements View.OnFocusChangeListener {


    public final ForgetPwdActivity activity;

    public VcodeFocusListener(ForgetPwdActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            String text=((EditText)v).getText().toString();
            // An empty field or exactly 6 characters hides the error; for example "1234" shows it.
            if(!TextUtils.isEmpty(text)&& text.length()!=6){
                activity.forget_error_vcode_num.setVisibility(View.VISIBLE);
            }else{
                activity.forget_error_vcode_num.setVisibility(View.INVISIBLE);
            }
        }
    }
}
