/*
 * Search options as distinct bit values (1, 2, 4), so PdfTextPage.findStart can OR any combination
 * into one native search mask.
 */
package com.shockwave.pdfium;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum FindFlags {
	MatchCase(1),
	MatchWholeWord(2),
	Consecutive(4);

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	private final int value;

	private FindFlags(int value) {
		this.value = value;
	}

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}

	public final int getValue() {
		return value;
	}
}
