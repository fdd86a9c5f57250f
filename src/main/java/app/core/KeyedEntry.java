package app.core;

/** A key and the value that marks it as unset. */
public final class KeyedEntry {
    public final Object key;
    public final long sentinel;

    public KeyedEntry(Object key, long sentinel) {
        this.key = key;
        this.sentinel = sentinel;
    }
}
