// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.util.Map;

/** A map of the SDK's values. */
public class qk1 {
    public final Map a;

    public qk1(Map a) {
        this.a = a;
    }
}
