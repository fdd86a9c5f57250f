/*
 * Declares four verification states and keeps a single EnumEntries list of them, in declaration
 * order, which getEntries returns on every call.
 */
package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PremiumVerificationState {
    LOCAL_TRUSTED,
    SERVER_VERIFIED,
    RETRY_PENDING,
    UNKNOWN;

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
