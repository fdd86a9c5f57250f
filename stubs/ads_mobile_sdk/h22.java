// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.net.Network;
import android.net.NetworkCapabilities;

/** The monitor's block for changed capabilities: records nothing, no ad loads. */
public final class h22 {
    public h22(q22 monitor, long time, Network network, NetworkCapabilities capabilities, Object continuation) {
    }
}
