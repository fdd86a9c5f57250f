package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.a;

import app.core.ComparableList;

public enum PremiumPlanType {
    WEEK,
    MONTH,
    YEAR,
    LIFETIME,
    UNKNOWN,
    NONE;

    /**
     * Built once from values(), so its order follows declaration order.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
