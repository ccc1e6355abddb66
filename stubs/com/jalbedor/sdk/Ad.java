// Stand-in for the ad SDK's Ad entry point (the SDK is not served by any registry).
// It loads and prepares no ads; it only lets the app's calls run.
package com.jalbedor.sdk;

import android.app.Activity;
import android.content.Context;

public class Ad {

    public static void initLockerAd(Context context, String appId, String lockerAdId) {
    }

    public static void configAD(Context context) {
    }

    public static void prepareSplashAd(Activity activity, String appId, String splashAdId) {
    }

    public static void clear(Context context) {
    }
}
