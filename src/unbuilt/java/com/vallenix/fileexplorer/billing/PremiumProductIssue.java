package com.vallenix.fileexplorer.billing;

import kotlin.enums.a;

import app.core.ComparableList;

/**
 * Each constant's analytics string is fixed in its constructor argument, so renaming a constant
 * does not change what getAnalyticsValue reports.
 */
public enum PremiumProductIssue {
    NONE(""),
    PRODUCT_UNAVAILABLE("product_unavailable"),
    BASE_PLAN_UNAVAILABLE("base_plan_unavailable"),
    OFFER_UNAVAILABLE("offer_unavailable"),
    OFFER_FALLBACK("offer_fallback");

    private static final ComparableList entries =
            a.a(values());
    private final String analyticsValue;

    PremiumProductIssue(String analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    public static ComparableList getEntries() {
        return entries;
    }

    public final String getAnalyticsValue() {
        return analyticsValue;
    }
}
