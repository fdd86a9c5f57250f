/*
 * Size-bounded cache of Resource objects weighed by getSize, with a null value counting as 1.
 * onItemEvicted passes each evicted non-null resource to engine.d.l when an engine is set.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ResourceLruCache extends BoundedCache implements ResourceCache {
    public com.bumptech.glide.load.engine.c engine;
    /**
     * @param size The size limit of the cache.
     */
    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int sizeOf(Object value) {
        Resource resource = (Resource) value;
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        ResourceKey2 resourceKey2 = (ResourceKey2) key;
        Resource resource = (Resource) value;
        com.bumptech.glide.load.engine.c currentEngine = this.engine;
        if (currentEngine != null && resource != null) {
            currentEngine.d.l(resource, true);
        }
    }

    public final Resource removeResource(CacheKey key) {
        Object value;
        synchronized (this) {
            // Direct removal does not notify the engine, and it subtracts the size stored in the
            // entry, which keeps currentSize matched to what was added.
            CacheEntry entry = (CacheEntry) ((LinkedHashMap) cache).remove(key);
            if (entry == null) {
                value = null;
            } else {
                currentSize -= (long) entry.size;
                value = entry.value;
            }
        }
        return (Resource) value;
    }
}
