// Stand-in for Umeng analytics' MobclickAgent (the SDK is not served by any registry).
// It records nothing and sends nothing; it only lets the app's calls run.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
