// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

/** The SDK monitor's block for a lost network (the SDK is not rebuilt: it records the event only). */
public final class j22 {
    public final q22 a;
    public final long b;

    public j22(q22 a, long b, Object continuation) {
        this.a = a;
        this.b = b;
    }
}
