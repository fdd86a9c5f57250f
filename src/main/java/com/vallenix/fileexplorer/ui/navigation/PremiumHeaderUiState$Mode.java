/*
 * Three header states; getEntries returns the Kotlin EnumEntries list that is built once from
 * values().
 */
package com.vallenix.fileexplorer.ui.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PremiumHeaderUiState$Mode {
    FREE,
    LAPSED,
    MEMBER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
