package app.core;

/**
 * The sort popup's sort item 0: by name, folders first.
 */
public final class ListViewMode extends FileComparator {
    public ListViewMode(int direction) {
        super(0, direction);
    }

    public ListViewMode(boolean ascending) {
        super(0, ascending ? 1 : -1);
    }
}
