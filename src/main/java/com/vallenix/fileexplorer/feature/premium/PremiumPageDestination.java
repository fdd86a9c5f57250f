/*
 * Lists the two premium screens a caller can open, with a companion object and a cached entries
 * list for Kotlin callers.
 */
package com.vallenix.fileexplorer.feature.premium;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.core.PremiumDestinationCompanion;

public enum PremiumPageDestination {
	PURCHASE,
	MEMBER_CENTER,
	;

	public static final PremiumDestinationCompanion Companion = new PremiumDestinationCompanion();
	private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return ENTRIES;
	}
}
