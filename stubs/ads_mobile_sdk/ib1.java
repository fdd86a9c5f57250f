// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.content.Context;

public final class ib1 {
    /** The SDK instance: null, the SDK is never initialized. */
    public static ib1 b;
    public final Holder a = new Holder();

    public static final class Holder {
        public Context applicationContext;
    }
}
