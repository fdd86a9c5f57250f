/*
 * Enumerates three resolve outcomes and exposes them through getEntries as an EnumEntries list
 * created when the class initializes.
 */
package com.vallenix.fileexplorer.billing.scene;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecallOfferResolveResult {
    SHOWN,
    UNAVAILABLE,
    IGNORED;

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
