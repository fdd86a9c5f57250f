// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.os.Binder;

/** The callback binder of prewarm requests. */
public class PrewarmCallbackStub extends Binder {
    public final PrewarmContext context;
    public final ads_mobile_sdk.f01 callback;

    public PrewarmCallbackStub(PrewarmContext context, ads_mobile_sdk.f01 callback) {
        this.context = context;
        this.callback = callback;
    }
}
