/*
 * Enumerates nine lifecycle states whose ordinals follow declaration order; getEntries returns
 * them as a Kotlin EnumEntries list built once from values().
 */
package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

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

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
