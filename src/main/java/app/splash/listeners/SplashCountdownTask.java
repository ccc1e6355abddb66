/*
 * Runs one step of the splash countdown. Each run lowers the activity's countdown by one and shows
 * the new value. At zero it jumps to the main screen; otherwise it posts itself again one second
 * later on the activity's handler.
 */
package app.splash.listeners;

import com.minetra.freenote.activity.splash.SplashActivity;

public class SplashCountdownTask implements Runnable {
    public final SplashActivity activity;

    public SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        activity.timer_count.setText(activity.countdown + "");
        if (activity.countdown == 0) {
            activity.jumpToMain();
        } else {
            // Posting this same Runnable keeps a single chain going, and the chain ends only when
            // the count reaches zero.
            activity.handler.postDelayed(this, 1000);
        }
    }
}
