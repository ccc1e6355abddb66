/*
 * Runs one tick of the resend countdown each second, using the count, the label and the send flag
 * held on ForgetPwdActivity. Each tick lowers the count and either shows it and re-posts itself on
 * the activity's handler, or at zero hides the label, resets it to 60 and allows another send.
 */
package app.forgetpwd.listener;

import android.util.Log;
import android.view.View;

import com.minetra.freenote.activity.my.settings.pwd.ForgetPwdActivity;

public class CountdownTimer implements Runnable {


    public final ForgetPwdActivity activity;


    public CountdownTimer(ForgetPwdActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds == 0) {
            activity.forget_second_num.setText(activity.countdownSeconds + "s");
            activity.forget_second_num.setVisibility(View.INVISIBLE);
            // The count is reset before the label is rewritten, so the hidden label already reads
            // "60s" when it is next shown.
            activity.countdownSeconds = 60;
            activity.forget_second_num.setText(activity.countdownSeconds + "s");

            activity.canSendCode=true;
            Log.d("ZH_FreeNote", "doTimer"+activity.canSendCode+"");

        } else {
            activity.forget_second_num.setText(activity.countdownSeconds + "s");
            activity.handler.postDelayed(this, 1000);
        }
    }
}
