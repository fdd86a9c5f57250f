// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

/** The monitor's block for a lost network: records nothing, no ad loads. */
public final class j22 {
    public j22(q22 monitor, long time, Object continuation) {
    }
}
