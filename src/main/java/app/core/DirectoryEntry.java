package app.core;

import java.util.ArrayList;
import java.util.List;

/** A folder of the path index with the entries found in it. */
public final class DirectoryEntry {
    public final String path;
    public final List children = new ArrayList();

    public DirectoryEntry(String path) {
        this.path = path;
    }
}
