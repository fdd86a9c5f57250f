/*
 * Passes a cu0 config straight to its au0 superclass and adds nothing.
 */
package app.core;

public final class AdSdkWrapper3 extends ads_mobile_sdk.au0 {
    public AdSdkWrapper3(ads_mobile_sdk.cu0 config) {
        super(config);
    }
}
