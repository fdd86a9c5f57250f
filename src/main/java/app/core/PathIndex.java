package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Folder paths ("/a/b/", with the trailing slash) to the entries found in them. The static
 * entries are the list pages' cached folders (IndexEntry: owner page, path).
 */
public final class PathIndex {
    public static final HashSet entries = new HashSet();

    /** The paths this index covers. */
    public List paths;
    /** Folder path to its EntryNode (value: DirectoryEntry). */
    public final HashMap nodes = new HashMap();

    /** path with one trailing slash. */
    public static String normalize(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    public synchronized void add(PathEntry entry) {
        String folder = normalize(entry.folder);
        EntryNode node = (EntryNode) this.nodes.get(folder);
        if (node == null) {
            node = new EntryNode(new DirectoryEntry(folder));
            this.nodes.put(folder, node);
        }
        ((DirectoryEntry) node.getValue()).children.add(entry);
    }

    /** Drops the removed entries (PathEntry) from their folders' nodes. */
    public synchronized void onRemoved(java.util.ArrayList removedEntries) {
        for (Object removed : removedEntries) {
            PathEntry entry = (PathEntry) removed;
            EntryNode node = (EntryNode) this.nodes.get(normalize(entry.folder));
            if (node != null) {
                ((DirectoryEntry) node.getValue()).children.remove(entry);
            }
        }
    }

    public synchronized void clear() {
        this.nodes.clear();
    }
}
