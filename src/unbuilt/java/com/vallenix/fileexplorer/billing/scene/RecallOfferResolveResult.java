package com.vallenix.fileexplorer.billing.scene;

import kotlin.enums.a;

import app.core.ComparableList;

public enum RecallOfferResolveResult {
    SHOWN,
    UNAVAILABLE,
    IGNORED;

    /**
     * Built once from values(), so its order follows declaration order.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
