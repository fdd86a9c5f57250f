package app.core;

/** Told when a load for (source, key) completes with a result or fails. */
public interface LoadListener {
    void onLoadCompleted(Object source, Object key, LoadResult result);

    void onLoadFailed(Object source, Object key, Exception error);
}
