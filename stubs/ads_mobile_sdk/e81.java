// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import app.core.AdsErrorInfo;

/** Reports an ad error: no ad loads, so nothing is reported. */
public final class e81 {
    public static void a(AdsErrorInfo error) {
    }
}
