package com.vallenix.fileexplorer.billing.scene;

import kotlin.enums.a;

import app.core.ComparableList;

public enum RecallOfferHighlight {
    DISCOUNT,
    FREE_TRIAL,
    FLEXIBLE_PLAN,
    ONE_TIME;

    /**
     * Built once from values(); its order matches the declaration order.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
