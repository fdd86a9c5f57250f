package com.vallenix.fileexplorer.ui.navigation;

import kotlin.enums.a;

import app.core.ComparableList;

public enum PremiumHeaderUiState$Mode {
    FREE,
    LAPSED,
    MEMBER;

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final ComparableList $ENTRIES = a.a(values());

    public static ComparableList getEntries() {
        return $ENTRIES;
    }
}
