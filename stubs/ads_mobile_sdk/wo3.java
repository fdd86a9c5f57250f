// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public class wo3 extends RuntimeException {
    public final int a;

    public wo3(int code) {
        this.a = code;
    }
}
