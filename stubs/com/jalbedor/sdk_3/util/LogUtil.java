// Stand-in for the ad SDK's LogUtil (the SDK is not served by any registry): writes to logcat.
package com.jalbedor.sdk_3.util;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
