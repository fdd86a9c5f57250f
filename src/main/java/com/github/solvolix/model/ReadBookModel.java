package com.github.solvolix.model;

import app.core.PrefsUtil;
import com.vallenix.fileexplorer.App;

/** The reading session's shared state: the chosen font. */
public final class ReadBookModel {
    public static final ReadBookModel INSTANCE = new ReadBookModel();

    private ReadBookModel() {
    }

    /** The index of the reader's font among the offered fonts (0: the system font). */
    public static int getFontIndex() {
        return PrefsUtil.getPreferences(App.instance).getInt("readFontIndex", 0);
    }
}
