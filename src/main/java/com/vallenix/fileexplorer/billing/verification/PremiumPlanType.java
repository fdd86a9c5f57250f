/*
 * Six plan-type constants, with UNKNOWN and NONE as distinct values; getEntries exposes all of
 * them through a cached Kotlin EnumEntries list.
 */
package com.vallenix.fileexplorer.billing.verification;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PremiumPlanType {
    WEEK,
    MONTH,
    YEAR,
    LIFETIME,
    UNKNOWN,
    NONE;

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
