// Stand-in for the ad SDK's SplashFullScreenAD (the SDK is not served by any registry).
// It has no ad to give: getSplashAD returns null, so SplashActivity shows no ad image and counts
// down to the main screen. The log and click calls do nothing.
package com.jalbedor.sdk;

import android.app.Activity;
import android.view.View;

public class SplashFullScreenAD {

    public SplashFullScreenAD(Activity activity) {
    }

    public SplashADInfo getSplashAD(String splashAdId) {
        return null;
    }

    public void sendSplashADShowLog(SplashADInfo info, View adView) {
    }

    public void clickSplashAD(SplashADInfo info, String[] touchPoints) {
    }
}
