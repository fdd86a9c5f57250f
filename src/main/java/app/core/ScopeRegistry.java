package app.core;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cloud file cache's shared state: how many users hold each path (refCounts), the cached
 * row of each path (entries, CacheEntry), and the listeners told of each SyncEvent. Work on it
 * runs through repository off the main thread.
 */
public final class ScopeRegistry {
    public static final Object lock = new Object();
    public static final HashMap refCounts = new HashMap();
    public static final HashMap entries = new HashMap();

    public final FileRepository repository = new FileRepository();
    public final CopyOnWriteArrayList<kotlin.jvm.functions.Function1<SyncEvent, ?>> listeners = new CopyOnWriteArrayList<>();

    public static void clear() {
        synchronized (lock) {
            refCounts.clear();
            entries.clear();
        }
    }

    public void submit(Runnable work) {
        AppExecutors.execute(work);
    }

    public void dispatch(SyncEvent event) {
        for (kotlin.jvm.functions.Function1<SyncEvent, ?> listener : this.listeners) {
            listener.invoke(event);
        }
    }
}
