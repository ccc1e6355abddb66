// Stand-in for Umeng commonsdk's UMConfigure (the SDK is not served by any registry).
// It initializes nothing; it only lets the app's calls run.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enable) {
    }
}
