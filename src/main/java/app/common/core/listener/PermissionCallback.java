package app.common.core.listener;

import com.minetra.freenote.activity.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Result of the main screen's permission request; once it is answered the privacy dialog is shown.
 */
public class PermissionCallback implements Consumer<Boolean> {
    public final MainActivity activity;

    public PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        // The dialog follows whether or not the permission was granted; the flag is not read.
        MainActivity.requestPrivacyDialog(activity);
    }
}
