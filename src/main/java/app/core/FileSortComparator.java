package app.core;

import java.io.File;
import java.util.Comparator;

/** Orders saved files oldest first (kind 19: bookmarks in the order they were made), then by name. */
public final class FileSortComparator implements Comparator<File> {
    public final int kind;

    public FileSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        int result = Long.compare(a.lastModified(), b.lastModified());
        return result != 0 ? result : a.getName().compareTo(b.getName());
    }
}
