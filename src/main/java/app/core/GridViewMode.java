package app.core;

/**
 * The sort popup's sort item 1: by type, folders first.
 */
public final class GridViewMode extends FileComparator {
    public GridViewMode(int direction) {
        super(1, direction);
    }
}
