package app.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The folders listed lately, by normalized path, so a page can show a folder again without
 * listing it (while the entry is valid). A change to files marks the folders that held them
 * stale and tells the pages that listen (ReferenceHolder of each page) to refresh.
 */
public final class RecentFilesManager {
    private static RecentFilesManager instance;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private final Map<String, RecentEntry> entries = new ConcurrentHashMap<>();

    public static synchronized RecentFilesManager getInstance() {
        if (instance == null) {
            instance = new RecentFilesManager();
        }
        return instance;
    }

    private static String key(String path) {
        return PathUtils.normalizePath(path);
    }

    public RecentEntry get(String path) {
        return path == null ? null : entries.get(key(path));
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** The entry of a folder listed lately, or null. */
    public DataBuffer find(String path) {
        RecentEntry entry = get(path);
        return entry == null ? null : entry.folder;
    }

    public void add(String path) {
        add(FileSystem.fromPath(path));
    }

    public void add(DataBuffer folder) {
        if (folder != null && folder.getPath() != null) {
            entries.put(key(folder.getPath()), new RecentEntry(folder));
        }
    }

    public void remove(String path) {
        if (path != null) {
            entries.remove(key(path));
        }
    }

    /** Files were removed: their own entries go, the folders that held them become stale. */
    public void removeItems(int type, List items) {
        for (Object item : items) {
            String path = item instanceof DataBuffer ? ((DataBuffer) item).getPath() : String.valueOf(item);
            remove(path);
            RecentEntry parent = get(PathUtils.getParentPath(path));
            if (parent != null) {
                parent.valid = false;
            }
        }
        notifyListeners();
    }

    /** Everything may have changed (a storage was mounted, root was switched): all entries go stale. */
    public void refresh() {
        for (RecentEntry entry : entries.values()) {
            entry.valid = false;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        for (Object listener : listeners) {
            if (listener instanceof ReferenceHolder) {
                PageType page = ((ReferenceHolder) listener).owner;
                page.pendingRefresh = true;
            }
        }
    }
}
