// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import javax.inject.Provider;

/** The SDK's component graph: the activity tracker. */
public class db0 {
    public final Provider<g0> E = g0::new;
}
