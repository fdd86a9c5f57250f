/*
 * Enumerates six access kinds and caches a Kotlin EnumEntries view of values(), so getEntries
 * returns the same list on every call.
 */
package com.vallenix.fileprovider.impl.local.zwcuri;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataAccessType {
    ZWSP_FILE,
    ZWSP_URI_AUTH,
    DATA_AUTH,
    PACKAGE_AUTH,
    ADB,
    NORMAL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
