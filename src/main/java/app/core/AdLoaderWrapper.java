/*
 * Passes the given delegate unchanged to its superclass constructor and adds nothing more.
 */
package app.core;

public final class AdLoaderWrapper extends ads_mobile_sdk.au0 {
  public AdLoaderWrapper(ads_mobile_sdk.cu0 delegate) {
    super(delegate);
  }
}
