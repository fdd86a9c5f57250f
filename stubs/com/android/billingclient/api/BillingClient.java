// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing is not served).
// Billing answers unpaid here, so no connection to the store is ever made; the type exists for the
// callbacks that name the connection they came from.
package com.android.billingclient.api;

public abstract class BillingClient {
}
