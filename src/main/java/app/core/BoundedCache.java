package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache holding at most maxSize units (each value counts sizeOf, 1 unless a subclass says
 * otherwise), dropping the least recently used entries first. get makes a missing value through
 * resolve when the subclass can; a dropped or replaced value goes to closeResource and
 * onItemEvicted.
 */
public class BoundedCache {
    public final int kind;
    public int maxSize;
    private int size;
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(16, 0.75f, true);

    public BoundedCache(int maxSize) {
        this(maxSize, 0);
    }

    public BoundedCache(int maxSize, int kind) {
        this.maxSize = maxSize;
        this.kind = kind;
    }

    /** Makes the value for a missing key, or null when the cache cannot. */
    public Object resolve(Object key) {
        return null;
    }

    /** A value left the cache: evicted or removed (newValue null) or replaced by newValue. */
    public void closeResource(Object key, Object oldValue, Object newValue) {
    }

    /** A value left the cache because it was the least recently used. */
    public void onItemEvicted(Object key, Object value) {
    }

    public int sizeOf(Object value) {
        return 1;
    }

    public final synchronized Object get(Object key) {
        Object value = map.get(key);
        if (value == null) {
            value = resolve(key);
            if (value != null) {
                put(key, value);
            }
        }
        return value;
    }

    public final synchronized Object put(Object key, Object value) {
        Object old = map.put(key, value);
        size += sizeOf(value);
        if (old != null) {
            size -= sizeOf(old);
            closeResource(key, old, value);
        }
        trimToSize(maxSize);
        return old;
    }

    public final synchronized Object remove(Object key) {
        Object old = map.remove(key);
        if (old != null) {
            size -= sizeOf(old);
            closeResource(key, old, null);
        }
        return old;
    }

    public final synchronized void trimToSize(int limit) {
        Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator();
        while (size > limit && it.hasNext()) {
            Map.Entry<Object, Object> eldest = it.next();
            it.remove();
            size -= sizeOf(eldest.getValue());
            closeResource(eldest.getKey(), eldest.getValue(), null);
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
    }

    public final synchronized void clear() {
        trimToSize(-1);
    }

    public final synchronized int size() {
        return size;
    }
}
