package app.core;

import java.io.File;

/**
 * A row of the main storage list: the file at a path, shown under its own name when it has one.
 * Rows are equal when their paths are.
 */
public final class FileListItem extends File {
    public final String displayName;

    public FileListItem(String path) {
        this(path, null);
    }

    public FileListItem(String path, String displayName) {
        super(path);
        this.displayName = displayName;
    }

    @Override
    public String getName() {
        return displayName != null ? displayName : super.getName();
    }
}
