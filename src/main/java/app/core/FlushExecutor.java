/*
 * Runs flush tasks one at a time on a single worker thread that starts on demand, shared through
 * the static instance built when the class loads. Before queuing a task, execute updates the
 * access store's bookkeeping. isIdle reports whether nothing is running or waiting.
 */
package app.core;

import android.os.CancellationSignal;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FlushExecutor {
    public static final FlushExecutor instance;
    public ThreadPoolExecutor executor;
    
    static{
    	FlushExecutor flusher = new FlushExecutor();
        final LinkedBlockingQueue queue = new LinkedBlockingQueue(2048);
        final NamedThreadFactory threadFactory = new NamedThreadFactory("FlusherThread");
        final TimeUnit seconds = TimeUnit.SECONDS;
        // Core size 0 and maximum 1 means each task is queued first and one worker drains the
        // queue in order, then exits after 60 idle seconds; up to 2048 tasks can wait before the
        // rejection handler is used.
        flusher.executor = new ThreadPoolExecutor(0, 1, 60L, seconds, queue, threadFactory);
        flusher.executor.setRejectedExecutionHandler(new QueueingRejectionHandler(1));
        instance = flusher;
    }

    public final boolean isIdle() {
        final ThreadPoolExecutor executor = this.executor;
        // The two counts are read separately and can change right after, so the answer holds only
        // for that moment.
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }

    public final void execute(final Runnable runnable) {
        com.vallenix.access.store.AccessStore store = com.vallenix.access.store.AccessStore.instance;
        // When no store exists yet, the task is queued with no bookkeeping.
        if (store != null) {
            // Count the pending flush and cancel a signal the store is still holding
            store.pendingFlushes.incrementAndGet();
            // getAndSet(null) takes the signal and clears it in one step, so concurrent callers
            // post it at most once.
            CancellationSignal cancellationSignal = (CancellationSignal) store.cancelSignal.getAndSet(null);
            if (cancellationSignal != null) {
                final ActivityRunnable cancelTask = new ActivityRunnable(cancellationSignal, 17);
                AppExecutors.post(cancelTask);
            }
        }
        this.executor.execute(runnable);
    }
}
