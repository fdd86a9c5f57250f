package app.core;

import java.util.LinkedHashMap;

/**
 * Cached values by key, least recently used first: get marks the entry used, peek does not.
 * The holder that owns it (MediaSessionHolder kind 22) guards it with its own lock.
 */
public class EntryCache {
    public final LinkedHashMap<CacheKey, DelegateHolder> entries = new LinkedHashMap<>();

    public DelegateHolder get(CacheKey key) {
        DelegateHolder value = entries.remove(key);
        if (value != null) {
            entries.put(key, value);
        }
        return value;
    }

    public DelegateHolder peek(CacheKey key) {
        return entries.get(key);
    }

    public void put(CacheKey key, DelegateHolder value) {
        entries.remove(key);
        entries.put(key, value);
    }
}
