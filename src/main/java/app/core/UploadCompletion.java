package app.core;

import java.util.Map;

/** What an upload updates in the listing cache once the server has the file. */
public final class UploadCompletion {

    public final CacheEntry parentEntry;
    public final CacheEntry childEntry;
    public final String entryName;
    // the parent folder's cached children by name (may be null)
    public final Map<String, CacheEntry> cacheValue;

    public UploadCompletion(CacheEntry parentEntry, CacheEntry childEntry, String entryName, Map<String, CacheEntry> cacheValue) {
        this.parentEntry = parentEntry;
        this.childEntry = childEntry;
        this.entryName = entryName;
        this.cacheValue = cacheValue;
    }
}
