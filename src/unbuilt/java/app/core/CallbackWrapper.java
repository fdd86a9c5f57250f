/*
 * Subclass that only forwards a Palette to its superclass constructor and adds no members.
 */
package app.core;

public final class CallbackWrapper extends ads_mobile_sdk.go {
    public CallbackWrapper(Palette palette) {
        super(palette);
    }
}
