// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.net.Network;

/** The SDK monitor's block for an available network (the SDK is not rebuilt: it records the event only). */
public final class f22 {
    public final q22 a;
    public final long b;
    public final Network c;

    public f22(q22 a, long b, Network c, Object continuation) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
