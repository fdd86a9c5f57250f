package app.core;

import java.lang.ref.ReferenceQueue;

/** Cleans each cached resource once its weak reference is enqueued (TaskRunnable6 kind 14 waits on the queue). */
public abstract class ReferenceQueueCleaner {
    public final ReferenceQueue referenceQueue = new ReferenceQueue();

    public abstract void cleanup(ResourceWeakReference reference);
}
