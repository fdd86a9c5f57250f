// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.app.Activity;

/** The SDK's activity tracker: no ad is shown, so no activity is tracked. */
public class g0 {
    public void a(Activity activity, s state) {
    }
}
