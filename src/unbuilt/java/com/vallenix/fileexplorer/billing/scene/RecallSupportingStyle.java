package com.vallenix.fileexplorer.billing.scene;

import kotlin.enums.a;

import app.core.ComparableList;

public enum RecallSupportingStyle {
    NONE,
    PROMOTION,
    COMPARISON;

    /**
     * Built once from values(); its order matches the declaration order.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
