package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a list of files: without(others) gives those of them not among others, in order.
 */
public final class FileListFilter {
    private final List files;

    public FileListFilter(List files) {
        this.files = files;
    }

    public ArrayList without(List others) {
        ArrayList kept = new ArrayList();
        for (Object file : files) {
            if (!others.contains(file)) {
                kept.add(file);
            }
        }
        return kept;
    }
}
