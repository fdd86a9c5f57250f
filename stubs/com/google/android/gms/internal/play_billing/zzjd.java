// Stand-in for Play Billing's internal failure-reason enum (com.android.billingclient:billing is not served): the called constant only.
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    EXECUTE_ASYNC_TIMEOUT
}
