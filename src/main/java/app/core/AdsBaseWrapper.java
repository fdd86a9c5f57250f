/*
 * Public final subclass that passes its component unchanged to the superclass constructor.
 */
package app.core;

public final class AdsBaseWrapper extends ads_mobile_sdk.au0 {
    public AdsBaseWrapper(ads_mobile_sdk.cu0 component) {
        super(component);
    }
}
