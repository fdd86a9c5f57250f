/*
 * Final subclass of ads_mobile_sdk.au0 that only passes its cu0 component to the superclass
 * constructor.
 */
package app.core;

public final class AdRequestWrapper extends ads_mobile_sdk.au0 {
   public AdRequestWrapper(ads_mobile_sdk.cu0 component) {
      super(component);
   }
}
