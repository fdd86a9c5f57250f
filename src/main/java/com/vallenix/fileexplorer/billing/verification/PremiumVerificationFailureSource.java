package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PremiumVerificationFailureSource {
    NETWORK,
    SERVER,
    CONFIGURATION;

    /**
     * Built once from values(), so its order follows declaration order.
     */
    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
