// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public final class zt3 {
    public final byte[] a;

    public zt3(byte[] a) {
        this.a = a;
    }

    public byte a(int index) {
        return a[index];
    }
}
