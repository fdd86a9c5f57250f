// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.content.Context;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class f32 {
    public Context a;
    public NetworkCapabilities c;
    public Network d;
}
