// Stand-in for AndroidAutoSize's LogUtils (the library is not served by any registry):
// writes debug lines to logcat.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String message) {
        // Always logs in this stub, unlike AndroidAutoSize, which logs only when isLog is set.
        Log.d("AutoSize", String.valueOf(message));
    }
}
