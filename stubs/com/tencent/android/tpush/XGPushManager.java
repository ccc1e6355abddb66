// Stand-in for Tencent XG push's XGPushManager (the SDK is not served by any registry).
// There is no push service behind it, so a registration always reports failure to its callback.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, -1, "no push service (stand-in)");
        }
    }
}
