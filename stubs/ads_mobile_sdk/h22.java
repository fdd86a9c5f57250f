// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.net.Network;
import android.net.NetworkCapabilities;

/** The SDK monitor's block for changed capabilities (the SDK is not rebuilt: it records the event only). */
public final class h22 {
    public final q22 a;
    public final long b;
    public final Network c;
    public final NetworkCapabilities d;

    public h22(q22 a, long b, Network c, NetworkCapabilities d, Object continuation) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
