// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

/** The SDK's component graph holder. */
public final class gu0 {
    private static final db0 GRAPH = new db0();

    public static Object a() {
        return GRAPH;
    }
}
