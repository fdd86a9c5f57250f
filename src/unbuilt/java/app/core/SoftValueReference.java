/*
 * Wraps a cache value in a SoftReference tied to a ReferenceQueue, so the collector may clear it
 * under memory pressure and queue the reference. The value counts with weight 1, reports itself
 * active and never pending, and setValue does nothing. newReference builds a fresh wrapper for a
 * given entry and queue.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class SoftValueReference extends SoftReference implements CacheValueReference {
    public final CacheEntry entry;

    public SoftValueReference(ReferenceQueue queue, Object value, CacheEntry cacheEntry) {
        super(value, queue);
        this.entry = cacheEntry;
    }

    @Override
    public final Object getValue() {
        // Returns null once the collector has cleared the value.
        return get();
    }

    @Override
    public int getWeight() {
        return 1;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isPending() {
        return false;
    }

    @Override
    public CacheValueReference newReference(ReferenceQueue queue, Object value, CacheEntry entry) {
        return new SoftValueReference(queue, value, entry);
    }

    @Override
    public final void setValue(Object value) {
    }

    @Override
    public final CacheEntry getEntry() {
        return entry;
    }
}
