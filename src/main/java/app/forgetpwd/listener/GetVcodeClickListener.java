/*
 * Handles taps on the get-code control, which only act once a full 11-character phone number is
 * entered and no countdown is running. A tap sends the code request through the presenter's
 * msgRequest, shows the seconds label and starts a CountdownTimer on the activity's handler.
 */
package app.forgetpwd.listener;

import android.util.Log;
import android.view.View;

import app.ui.presenter2.MsgListener;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class GetVcodeClickListener  implements View.OnClickListener {

    public final ForgetPwdActivity activity;


    public GetVcodeClickListener(ForgetPwdActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onClick(View v) {
        //验证码获取

        if(activity.phoneValid&&activity.canSendCode) {
            // A second check through the activity's static helper, which returns early when it
            // reports a problem with the number.
            if (ForgetPwdActivity.isPhoneInvalid(activity)) return;
            activity.presenter.msgRequest.login(activity.loginBean, new MsgListener(activity.presenter));//获取验证码

               activity.forget_second_num.setVisibility(View.VISIBLE);
               activity.countdownTask = new CountdownTimer(activity);
               // The first tick runs a second later. canSendCode is cleared so that further taps
               // are blocked until the countdown reaches 0.
               activity.handler.postDelayed(activity.countdownTask, 1000);
               activity.canSendCode=false;
            Log.d("ZH_FreeNote", "get_vcode"+activity.canSendCode+"");
        }
    }

}
