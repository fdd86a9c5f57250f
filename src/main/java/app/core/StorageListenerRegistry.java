package app.core;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The storage services (StorageHolder) that refresh when a scanned file changes, and the paths
 * whose change is still awaited (path to its ScannedMediaFile). TaskRunnable case 14 handles an event.
 */
public final class StorageListenerRegistry {
    public static final StorageListenerRegistry INSTANCE = new StorageListenerRegistry();

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final HashMap pendingPaths = new HashMap();

    /** Checks the changed file off the main thread and refreshes the storages. */
    public void onFileChanged(int eventType, ScannedMediaFile fileInfo) {
        synchronized (this.pendingPaths) {
            this.pendingPaths.put(fileInfo.path, fileInfo);
        }
        AppExecutors.execute(new TaskRunnable(new FileChangeEvent(this, eventType, fileInfo), 14));
    }
}
