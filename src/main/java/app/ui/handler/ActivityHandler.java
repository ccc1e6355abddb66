/*
 * Handler subclass that takes an Activity when built and defers message handling to the base
 * Handler.
 */
package app.ui.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
    public ActivityHandler(Activity activity){
        new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
