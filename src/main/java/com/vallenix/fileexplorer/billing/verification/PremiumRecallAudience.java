/*
 * Declares three audience constants, each paired with an analytics string fixed at construction;
 * getEntries returns all three as a cached EnumEntries list.
 */
package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PremiumRecallAudience {
    BROWSE("browse"),
    /**
     * This constant's analytics string is not its lowercased name.
     */
    PAYMENT_CANCEL("cancel"),
    LAPSED("lapsed");

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());
    private final String analyticsValue;

    PremiumRecallAudience(String analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getAnalyticsValue() {
        return analyticsValue;
    }
}
