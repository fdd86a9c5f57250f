/*
 * Set view backed directly by a cache. In mode 0 it acts as the entry set, matching and removing
 * Map.Entry objects by key and value. Any other mode acts as the key set. Size, emptiness and
 * clear all go straight to the cache, so the view always reflects it. Iteration hands out
 * CacheIterator in mode 0 or 1.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class CacheEntrySet extends AbstractSet {
    /**
     * 0 selects entry-set behavior, and any other value selects key-set behavior.
     */
    public final int mode;
    public final com.google.common.cache.f cache;
    /**
     * Always the same object as cache, and used for the size, emptiness and clear calls.
     */
    public final com.google.common.cache.f view;

    public CacheEntrySet(com.google.common.cache.f cache, int mode) {
        super();
        this.mode = mode;
        this.cache = cache;
        this.view = cache;
    }

    @Override
    public final void clear() {
        this.view.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        int mode = this.mode;
        com.google.common.cache.f cache = this.cache;
        switch (mode) {
            default:
                return cache.containsKey(obj);
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    if (key != null) {
                        Object value = cache.get(key);
                        // An entry matches only with a non-null key, a non-null cached value and
                        // values judged equal by cache.f.equivalent. Any non-entry object is never
                        // contained.
                        return value != null && cache.f.equivalent(entry.getValue(), value);
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.view.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        int mode = this.mode;
        com.google.common.cache.f cache = this.cache;
        switch (mode) {
            default:
                return new CacheIterator(cache, 1);
            case 0:
                return new CacheIterator(cache, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        int mode = this.mode;
        boolean removed = false;
        com.google.common.cache.f cache = this.cache;
        switch (mode) {
            default:
                // Key mode reports a removal only when the cache's remove returns a non-null
                // value.
                if (cache.remove(obj) != null) {
                    removed = true;
                }
                return removed;
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                // Entries with a null key return false without touching the cache. Otherwise the
                // two-argument remove is called with the entry's value.
                if (key != null && cache.remove(key, entry.getValue())) {
                    removed = true;
                }
                return removed;
        }
    }

    @Override
    public final int size() {
        return this.view.size();
    }
}
