// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.net.Network;
import android.net.NetworkCapabilities;

/** A capabilities event of the SDK's monitor. */
public final class g22 {
    public final long a;
    public final Network b;
    public final NetworkCapabilities c;

    public g22(long a, Network b, NetworkCapabilities c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
