// Stand-in for Tencent XG push's XGPushConfig (the SDK is not served by any registry).
// It configures nothing; it only lets the app's calls run.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void setHuaweiDebug(boolean debug) {
    }

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }
}
