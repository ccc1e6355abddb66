// Stand-in for the ad SDK's SDKHelper (the SDK is not served by any registry).
// It registers nothing, so the listener is never told of a success.
package com.jalbedor.sdk_3.util;

import android.content.Context;

public class SDKHelper {

    public interface SDKHelperListener {
        void success();
    }

    public static SDKHelper newInstance() {
        return new SDKHelper();
    }

    public void register(Context context, String appId, String appKey, SDKHelperListener listener) {
    }

    public void unRegister() {
    }
}
