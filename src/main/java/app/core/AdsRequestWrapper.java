/*
 * Passes an ads_mobile_sdk.cu0 request unchanged to the au0 superclass constructor.
 */
package app.core;

public final class AdsRequestWrapper extends ads_mobile_sdk.au0 {
    public AdsRequestWrapper(ads_mobile_sdk.cu0 adsRequest) {
        super(adsRequest);
    }
}
