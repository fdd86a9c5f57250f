// Stand-in for the Pangle ads SDK (ad network not served): init fails with "no ad network".
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {
    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) {
            callback.fail(-1, "no ad network");
        }
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
