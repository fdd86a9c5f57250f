package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.a;

import app.core.ComparableList;

public enum PremiumRecallAudience {
    BROWSE("browse"),
    /**
     * The reported value is "cancel", not the constant name, so renaming this constant changes
     * nothing in analytics.
     */
    PAYMENT_CANCEL("cancel"),
    LAPSED("lapsed");

    private static final ComparableList entries =
            a.a(values());
    private final String analyticsValue;

    PremiumRecallAudience(String analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    public static ComparableList getEntries() {
        return entries;
    }

    public final String getAnalyticsValue() {
        return analyticsValue;
    }
}
