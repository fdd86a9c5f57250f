package app.core;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * A disk cache of entries in one folder, least recently used first (ServiceHolder kind 3 is the
 * editor of one entry): an edit writes the entry's dirty file, and completing it either makes that
 * the entry's clean file or throws it away.
 */
public final class LruDiskCache {
    public final File directory;
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;

    public LruDiskCache(File directory) {
        this.directory = directory;
    }

    public File getCleanFile(CacheEntry entry) {
        return new File(entry.directory, entry.key + ".0");
    }

    /** Ends the editor's edit: on success the dirty file replaces the clean one, else it is deleted. */
    public static void completeEdit(LruDiskCache cache, ServiceHolder editor, boolean success, long time) throws IOException {
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) editor.first;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            File dirty = entry.getDirtyFile(0);
            if (success && dirty.exists()) {
                File clean = cache.getCleanFile(entry);
                long oldLength = clean.length();
                if (clean.exists() && !clean.delete()) {
                    throw new IOException("failed to delete " + clean);
                }
                if (!dirty.renameTo(clean)) {
                    throw new IOException("failed to rename " + dirty + " to " + clean);
                }
                entry.size = clean.length();
                entry.mtime = time;
                cache.size = cache.size - oldLength + entry.size;
                cache.entries.put(entry.key, entry);
            } else {
                dirty.delete();
            }
            entry.currentEditor = null;
        }
    }

    /** Drops the entry and its clean file; false when there is no such entry or it is being edited. */
    public synchronized boolean removeEntry(String key) throws IOException {
        CacheEntry entry = entries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        File clean = getCleanFile(entry);
        if (clean.exists() && !clean.delete()) {
            throw new IOException("failed to delete " + clean);
        }
        size -= entry.size;
        entries.remove(key);
        return true;
    }
}
