package com.shockwave.pdfium;

import kotlin.enums.a;

import app.core.ComparableList;

public enum FindFlags {
	/**
	 * Each value is a distinct bit so findStart can OR them into one mask, e.g. MatchCase and
	 * Consecutive give 5.
	 */
	MatchCase(1),
	MatchWholeWord(2),
	Consecutive(4);

	private static final ComparableList $ENTRIES = a.a(values());
	private final int value;

	private FindFlags(int value) {
		this.value = value;
	}

	public static ComparableList getEntries() {
		return $ENTRIES;
	}

	public final int getValue() {
		return value;
	}
}
