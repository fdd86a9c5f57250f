// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.util.HashSet;
import java.util.Set;

public final class ub3 {
    public final Set a = new HashSet();
}
