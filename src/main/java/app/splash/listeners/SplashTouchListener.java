/*
 * Turns touches on the splash ad into one ad-click report. On a down event it stores the raw
 * screen position on the activity. On an up event within 20 pixels of that position on both axes,
 * it counts a tap and fills the up slots of touchPositions. Only the first such tap passes the
 * position array and ad info to clickSplashAD, guarded by the activity's jumped flag. A larger
 * move counts as a drag and reports nothing.
 */
package app.splash.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jalbedor.sdk.SplashADInfo;
import com.minetra.freenote.activity.splash.SplashActivity;

public class SplashTouchListener implements View.OnTouchListener {

    public final SplashActivity activity;
    public final SplashADInfo info;

    public SplashTouchListener(SplashActivity activity, SplashADInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchX = event.getRawX();
                activity.touchY = event.getRawY();
                // Slots 0 and 1 of touchPositions hold the down position as strings; slots 2 and 3
                // get the up position.
                activity.touchPositions[0] = activity.touchX + "";
                activity.touchPositions[1] = activity.touchY + "";
                Log.e("TAG", "实时位置ACTION_DOWN：(" + event.getRawX() + "," + event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100, 200) and up at (112, 190) differ by 12 and 10, both under
                // 20, so it is a tap; an up at (130, 200) is off by 30 and is ignored.
                if (Math.abs(event.getRawX() - activity.touchX) < 20
                    && Math.abs(event.getRawY() - activity.touchY) < 20) {
                    activity.touchPositions[2] = event.getRawX() + "";
                    activity.touchPositions[3] = event.getRawY() + "";
                    if (!activity.jumped) {
                        activity.jumped = true;
                        activity.splashAd.clickSplashAD(info, activity.touchPositions);
                    }
                    Log.e("TAG", "实时位置ACTION_DOWN：(" + event.getRawX() + "," + event.getRawY());
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, including the down, so this view also gets the
        // matching up.
        return true;
    }
}
