package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.a;

import app.core.ComparableList;

public enum PremiumLifecycleState {
    ACTIVE,
    GRACE,
    CANCELED_ACTIVE,
    ON_HOLD,
    PAUSED,
    EXPIRED,
    REVOKED,
    PENDING,
    UNKNOWN;

    /**
     * Built once at class load from values(), so its order follows the nine constants as declared.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
