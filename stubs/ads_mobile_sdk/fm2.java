// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

public final class fm2 {
    public final Version a = new Version();

    public static final class Version {
        public String r() {
            return "0";
        }
    }
}
