// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.util.ArrayList;

public final class n6 {
    /** The ad session registry: no sessions. */
    public static final n6 c = new n6();
    public final ArrayList b = new ArrayList();
}
