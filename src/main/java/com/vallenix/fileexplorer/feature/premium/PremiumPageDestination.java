package com.vallenix.fileexplorer.feature.premium;

import kotlin.enums.a;

import app.core.ComparableList;
import app.core.PremiumDestinationCompanion;

public enum PremiumPageDestination {
	PURCHASE,
	MEMBER_CENTER,
	;

	public static final PremiumDestinationCompanion Companion = new PremiumDestinationCompanion();
	/**
	 * Created once at class load, so getEntries returns the same instance on every call.
	 */
	private static final ComparableList ENTRIES = a.a(values());

	public static ComparableList getEntries() {
		return ENTRIES;
	}
}
