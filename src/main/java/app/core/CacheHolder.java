package app.core;

import java.util.concurrent.ConcurrentHashMap;

/** A shared cache of values by key; kind says what it caches. */
public final class CacheHolder {
    public final int kind;
    public final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    public CacheHolder(int kind) {
        this.kind = kind;
    }
}
