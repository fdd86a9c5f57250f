/*
 * Two-valued state whose Kotlin EnumEntries list is built from values() at class load and returned
 * by getEntries.
 */
package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PremiumEntitlementState {
    ACTIVE,
    INACTIVE;

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
