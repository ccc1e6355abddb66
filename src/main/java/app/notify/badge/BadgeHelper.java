/*
 * The static nested updater does all the work from whatever context it is given and needs no
 * BadgeHelper instance.
 */
package app.notify.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the number on the app's launcher icon, for launchers other than Xiaomi's, through the
 * common badge-count broadcast.
 */
public class BadgeHelper {

    public Context context;

    public BadgeHelper(Context context) {
        this.context = context;
    }

    public static class BadgeUpdater {

        /**
         * The broadcast has to name the launcher activity's class, so it is looked up from the
         * package's launch intent first. A package with no launch intent, or an intent with no
         * component, returns before anything is sent.
         */
        public static void update(Context context, int count) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName launcher = launch == null ? null : launch.getComponent();
            if (launcher == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getClassName());
            context.sendBroadcast(intent);
        }
    }
}
