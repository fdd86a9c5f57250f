// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class w53 {
    public final yo3 a = new yo3();
    public final vi3 d = new vi3();
    public final AtomicReference h = new AtomicReference();
}
