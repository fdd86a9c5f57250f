package app.core;

import com.android.billingclient.api.BillingResult;

/** The billing results the app reports without the store: an asynchronous call that timed out. */
public final class BillingResponses {
    public static final BillingResult ASYNC_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
}
