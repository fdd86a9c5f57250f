package app.core;

import java.util.ArrayDeque;

/** Queues the cache work of ScopeRegistry and runs it in order. */
public final class FileRepository {
    private final ArrayDeque<QueuedTask> queue = new ArrayDeque<>();

    /** Adds task; the returned Runnable runs the oldest queued task. */
    public Runnable enqueue(QueuedTask task) {
        synchronized (this.queue) {
            this.queue.add(task);
        }
        return () -> {
            QueuedTask next;
            synchronized (this.queue) {
                next = this.queue.poll();
            }
            if (next != null && next.action != null) {
                next.action.run();
            }
        };
    }
}
