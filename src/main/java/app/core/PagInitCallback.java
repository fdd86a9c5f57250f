package app.core;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** Logs how the Pangle network's start-up ended. */
public final class PagInitCallback implements PAGSdk.PAGInitCallback {
    @Override
    public void success() {
        Request.logEvent("pangle_init", "success");
    }

    @Override
    public void fail(int code, String message) {
        Request.logEvent("pangle_init_err", code + " " + message);
    }
}
