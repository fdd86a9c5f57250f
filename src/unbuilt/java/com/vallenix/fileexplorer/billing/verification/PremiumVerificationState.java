package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.a;

import app.core.ComparableList;

public enum PremiumVerificationState {
    LOCAL_TRUSTED,
    SERVER_VERIFIED,
    RETRY_PENDING,
    UNKNOWN;

    /**
     * Built once from values(); its order matches the declaration order.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
