// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing is not served).
// Billing answers unpaid here, so no Purchase is ever handed out; the type exists for the code
// that lists purchases.
package com.android.billingclient.api;

public final class Purchase {

    private Purchase() {
    }
}
