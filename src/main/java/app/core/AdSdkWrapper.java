/*
 * Passes the given parent to the superclass constructor and adds nothing else.
 */
package app.core;

public final class AdSdkWrapper extends ads_mobile_sdk.au0 {
    public AdSdkWrapper(ads_mobile_sdk.cu0 parent) {
        super(parent);
    }
}
