// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): the prewarm callback, no member called.
package ads_mobile_sdk;

public class f01 {
}
