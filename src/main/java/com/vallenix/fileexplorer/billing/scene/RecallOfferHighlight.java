/*
 * Lists four highlight constants; getEntries returns a Kotlin EnumEntries list built once from
 * values() in declaration order.
 */
package com.vallenix.fileexplorer.billing.scene;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecallOfferHighlight {
    DISCOUNT,
    FREE_TRIAL,
    FLEXIBLE_PLAN,
    ONE_TIME;

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
