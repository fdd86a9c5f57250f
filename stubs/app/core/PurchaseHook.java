// Stand-in for the Google Play Billing purchase flow (com.android.billingclient, not served):
// the subscribe button's purchase cannot start here, so nothing is bought and the app stays unpaid.
package app.core;

public final class PurchaseHook {
    private PurchaseHook() {
    }

    /** Would launch the store's purchase sheet for the selected plan; the stand-in buys nothing. */
    public static void run() {
    }
}
