// Stand-in for the ad SDK's Hs (the SDK is not served by any registry).
// It configures nothing; it only lets the app's calls run.
package com.jalbedor.sdk_3;

import android.content.Context;

public class Hs {

    public static void config(Context context, String appId, String appKey) {
    }

    public static void clear(Context context) {
    }
}
