/*
 * Handles a tap on the splash screen by calling the activity's jumpToMain at once, without waiting
 * for the countdown to finish.
 */
package app.splash.listeners;

import android.view.View;

import com.minetra.freenote.activity.splash.SplashActivity;

public class SplashClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.jumpToMain();
    }
}
