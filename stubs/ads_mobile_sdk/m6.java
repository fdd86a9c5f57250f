// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.lang.ref.Reference;

public final class m6 {
    public Reference c;
    public String g;
    public boolean e;
    public boolean f;
    public final ii b = new ii();
}
