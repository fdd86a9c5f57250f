package com.github.solvolix.ui.book.read;

/**
 * The book reader's reading screen; the reader itself is not in this build, so only what the set
 * reads of it is here (its screen flags, ActionDispatcher2 kind 2).
 */
public abstract class ReadBookActivity extends BaseReadBookActivity {
    /** The reading screen's default window flags. */
    public static int DEFAULT_FLAGS;
}
