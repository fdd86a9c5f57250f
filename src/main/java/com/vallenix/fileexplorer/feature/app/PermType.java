/*
 * Two permission kinds, plus a list of their entries built once from values() and shared.
 */
package com.vallenix.fileexplorer.feature.app;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PermType {
    INSTALLED_APPS,
    STORAGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
