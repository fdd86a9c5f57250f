package app.core;

/**
 * A pooled key of a grouped LRU list: a key the list already holds is handed back to its pool.
 */
public interface ValueKey {

    void release();
}
