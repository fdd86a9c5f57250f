// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.net.Network;

/** The monitor's block for a network that became available: records nothing, no ad loads. */
public final class f22 {
    public f22(q22 monitor, long time, Network network, Object continuation) {
    }
}
