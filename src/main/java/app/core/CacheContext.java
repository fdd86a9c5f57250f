package app.core;

/** A download cache whose size is held to its limit by dropping its least recently used files. */
public interface CacheContext {
    void trimCache();
}
