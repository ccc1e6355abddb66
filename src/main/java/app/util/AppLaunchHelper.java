package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app through a URI it handles.
 */
public class AppLaunchHelper {

    /**
     * Shared instance; the helper holds no state.
     */
    public static final AppLaunchHelper launcher = new AppLaunchHelper();

    /**
     * True when an installed app can open the URI.
     */
    public boolean isInstalled(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public void launch(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Throws ActivityNotFoundException when no app handles the URI; check isInstalled first.
        context.startActivity(intent);
    }
}
