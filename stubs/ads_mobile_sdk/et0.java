// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import app.core.AdsSdkEntry;

/** The ad overlay: no ad is shown, so closing it has nothing to close. */
public class et0 {
    public static final AdsSdkEntry[] D = new AdsSdkEntry[0];

    public void a(pu reason) {
    }
}
