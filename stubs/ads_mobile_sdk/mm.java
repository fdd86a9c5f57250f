// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

/** An ad with its response: where it came from. */
public interface mm {
    Ad a();

    interface Ad {
        ResponseInfo getResponseInfo();
    }

    interface ResponseInfo {
        /** The ad source's name. */
        String b();
    }
}
