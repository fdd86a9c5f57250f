/*
 * Concrete billing class that hands its constructor argument unchanged to BillingBase.
 */
package app.core;

public final class PlayBillingWrapper extends BillingBase {
    public PlayBillingWrapper(final com.google.android.gms.internal.play_billing.c c) {
        super(c);
    }
}
