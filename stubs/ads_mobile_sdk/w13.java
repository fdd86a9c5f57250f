// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import java.lang.ref.WeakReference;

public final class w13 {
    public static final w13 d = new w13();
    public WeakReference a = new WeakReference(null);
    public boolean b;
    public boolean c;

    public void a(boolean wasLocked, boolean locked) {
    }
}
