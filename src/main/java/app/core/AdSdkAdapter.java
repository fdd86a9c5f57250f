/*
 * Subclass that hands its int and byte arguments straight to the superclass constructor.
 */
package app.core;

public final class AdSdkAdapter extends ads_mobile_sdk.c7 {
	public AdSdkAdapter(int i, byte b) {
		super(i, b);
	}
}
