/*
 * Every preference helper opens the named file fresh through prefs, so callers pass the same file
 * and key pair for both reading and writing. The night-mode flag is plain static state;
 * applyNightMode has to be called after changing it before the theme follows.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

/**
 * Shared-preferences helper: the first String argument is the preferences file name, the second
 * the key. Also holds the night-mode flag and a few small helpers.
 */
public class SpUtil {

    /**
     * Night mode in force; restored from date_night_mode/isNight at start, flipped in the settings.
     */
    public static boolean isNightMode = false;

    public static void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(isNightMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        return prefs(context, file).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // apply writes to disk in the background, so a read right after in the same process
        // already sees the new value from memory.
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String def) {
        return prefs(context, file).getString(key, def);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int def) {
        return prefs(context, file).getInt(key, def);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    /**
     * Answers an empty string when the package manager cannot find this package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Matches on the full class name of each running service. On Android 8.0 and later
     * getRunningServices lists only the caller's own services, so this can only find this app's
     * services there.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5,
        // which becomes 5 px, where truncation would give 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
