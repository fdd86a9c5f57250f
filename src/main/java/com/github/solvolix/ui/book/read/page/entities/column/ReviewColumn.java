package com.github.solvolix.ui.book.read.page.entities.column;

/**
 * A column of a reader text line that marks the reviews of the text before it: where it starts
 * and ends on the line and how many reviews it stands for (ServiceSupplier kind 17 makes an empty
 * one lazily).
 */
public final class ReviewColumn {
    public float start;
    public float end;
    public int count;

    /** An empty column, to be placed on a line. */
    public static ReviewColumn empty() {
        return new ReviewColumn();
    }
}
