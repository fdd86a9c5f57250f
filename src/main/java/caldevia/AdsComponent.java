/*
 * Subclass that only passes its component argument to the superclass constructor.
 */
package caldevia;

public final class AdsComponent extends ads_mobile_sdk.au0 {
    public AdsComponent(ads_mobile_sdk.cu0 component) {
        super(component);
    }
}
