// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public final class yo3 {
    public final v6 c = new v6();

    /** Loads the ad of the request: no ad is served. */
    public Object a(fm2 request) {
        throw new wo3(3);
    }

    public void a(Object ad) {
    }
}
