// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.lang.ref.WeakReference;

public final class ul2 {
    public WeakReference a = new WeakReference(null);
    public long e;
}
