package app.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The folders listed lately, by normalized path, so a page can show a folder again without
 * listing it (while the entry is valid). A change to files marks the folders that held them
 * stale and tells the pages that listen (ReferenceHolder of each page) to refresh. The cache is
 * bounded: idleMillis counts the entries the cached folders hold, and a trimming thread
 * (BackgroundTask4 kind 7) flushes the oldest folders (pending, oldest first) once it passes
 * 10000, down to 5000; stopped ends that thread.
 */
public final class RecentFilesManager {
    private static RecentFilesManager instance;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private final Map<String, RecentEntry> entries = new ConcurrentHashMap<>();
    public final java.util.ArrayList<String> pending = new java.util.ArrayList<>();
    public final Object lock = new Object();
    public volatile int idleMillis;
    public volatile boolean stopped;

    private RecentFilesManager() {
        Thread trimmer = new Thread(new BackgroundTask4(this, 7), "RecentFilesTrimmer");
        trimmer.setDaemon(true);
        trimmer.start();
    }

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
        add(folder, 1);
    }

    /** Caches a listed folder holding itemCount entries. */
    public void add(DataBuffer folder, int itemCount) {
        if (folder != null && folder.getPath() != null) {
            String key = key(folder.getPath());
            RecentEntry entry = new RecentEntry(folder);
            entry.itemCount = itemCount;
            synchronized (lock) {
                flushEntry(key, null, false, false);
                entries.put(key, entry);
                pending.add(key);
                idleMillis += itemCount;
            }
        }
    }

    /** Drops a folder from the cache (its path as cached). */
    public void flushEntry(String key, Object reason, boolean notify, boolean keepPending) {
        synchronized (lock) {
            RecentEntry entry = entries.remove(key);
            if (!keepPending) {
                pending.remove(key);
            }
            if (entry != null) {
                idleMillis -= entry.itemCount;
            }
        }
        if (notify) {
            notifyListeners();
        }
    }

    public void remove(String path) {
        if (path != null) {
            flushEntry(key(path), null, false, false);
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
