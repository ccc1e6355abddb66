/*
 * Counts down the login code-resend timer once a second by posting itself again on the activity's
 * handler until the count reaches zero.
 */
package app.ui.login.timer;

import android.util.Log;
import android.view.View;

import com.minetra.freenote.activity.login.LoginActivity;

public class LoginCountdownTask implements Runnable {
    public final LoginActivity activity;

    public LoginCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // At zero the label is hidden, the counter is reset to 60 for the next run, and sending a
        // code is allowed again. No further tick is posted.
        if (activity.countdownSeconds == 0) {
            activity.second_num.setText(activity.countdownSeconds + "s");
            activity.second_num.setVisibility(View.INVISIBLE);
            activity.countdownSeconds = 60;
            activity.second_num.setText(activity.countdownSeconds + "s");
            activity.canSendCode = true;
            Log.d("ZH_FreeNote", "doTimer" + activity.canSendCode);
        } else {
            activity.second_num.setText(activity.countdownSeconds + "s");
            activity.handler.postDelayed(this, 1000);
        }
    }
}
