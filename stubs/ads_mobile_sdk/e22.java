// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.net.Network;

/** A network event of the SDK's monitor: when and which network. */
public final class e22 {
    public final long a;
    public final Network b;

    public e22(long a, Network b) {
        this.a = a;
        this.b = b;
    }
}
