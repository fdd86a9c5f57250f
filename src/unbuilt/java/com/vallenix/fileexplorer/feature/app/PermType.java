package com.vallenix.fileexplorer.feature.app;

import kotlin.enums.a;

import app.core.ComparableList;

public enum PermType {
    INSTALLED_APPS,
    STORAGE;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final ComparableList $ENTRIES = a.a(values());

    public static ComparableList getEntries() {
        return $ENTRIES;
    }
}
