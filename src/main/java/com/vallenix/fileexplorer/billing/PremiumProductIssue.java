/*
 * Defines five product-issue constants, each holding an analytics string that the constructor sets
 * once. getAnalyticsValue reads that string back, and getEntries returns all the constants as a
 * Kotlin EnumEntries list.
 */
package com.vallenix.fileexplorer.billing;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PremiumProductIssue {
    NONE(""),
    PRODUCT_UNAVAILABLE("product_unavailable"),
    BASE_PLAN_UNAVAILABLE("base_plan_unavailable"),
    OFFER_UNAVAILABLE("offer_unavailable"),
    OFFER_FALLBACK("offer_fallback");

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());
    private final String analyticsValue;

    PremiumProductIssue(String analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Returns the string passed to the constructor; it never changes for the life of the constant.
     */
    public final String getAnalyticsValue() {
        return analyticsValue;
    }
}
