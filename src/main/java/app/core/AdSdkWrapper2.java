/*
 * Final subclass of au0 that only forwards its parent to the superclass constructor.
 */
package app.core;

public final class AdSdkWrapper2 extends ads_mobile_sdk.au0 {
    public AdSdkWrapper2(ads_mobile_sdk.cu0 parent) {
        super(parent);
    }
}
