package app.core;

import com.android.billingclient.api.BillingResult;

/** Hears the result of one billing call (TaskRunnable7 kind 27 holds it while the call times out). */
public interface BillingCallback {
    void onBillingResult(BillingResult result);
}
