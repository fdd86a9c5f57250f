package app.core;

/**
 * The sort popup's sort item 2: by size, folders first.
 */
public final class DetailViewMode extends FileComparator {
    public DetailViewMode(int direction) {
        super(2, direction);
    }
}
