// Stand-in for the billing module's purchase state: no billing service, so the user is never premium.
package app.core;

public final class PurchasePrefs {
    public static boolean checkPremium() {
        return false;
    }
}
