// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.util.HashMap;

public final class a63 {
    public final ub3 g = new ub3();

    /** Handles an input event on the ad view: no ad, nothing to do. */
    public void b(android.view.InputEvent event) {
    }

    public void a(HashMap attributes) {
    }
}
