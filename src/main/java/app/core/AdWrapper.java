/*
 * Subclass of au0 whose constructor passes its cu0 source to the superclass.
 */
package app.core;

public final class AdWrapper extends ads_mobile_sdk.au0 {
    public AdWrapper(ads_mobile_sdk.cu0 source) {
        super(source);
    }
}
