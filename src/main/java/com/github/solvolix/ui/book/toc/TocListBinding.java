package com.github.solvolix.ui.book.toc;

/**
 * View binding of a table-of-contents tab: its list is its root.
 */
public final class TocListBinding {
    public final TocListView list;

    public TocListBinding(TocListView list) {
        this.list = list;
    }
}
