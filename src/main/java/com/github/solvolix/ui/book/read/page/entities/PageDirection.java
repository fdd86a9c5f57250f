/*
 * Names the three directions a page turn can take, and keeps a Kotlin entries list of them built
 * once.
 */
package com.github.solvolix.ui.book.read.page.entities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum PageDirection {
    NONE, PREV, NEXT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
