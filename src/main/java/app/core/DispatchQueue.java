package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A view of dispatcher that runs at most parallelism of its tasks at once: tasks wait in a queue
 * and up to parallelism workers (TaskRunnable2 kind 27) drain it on dispatcher.
 */
public final class DispatchQueue extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<DispatchQueue> counterUpdater =
            AtomicIntegerFieldUpdater.newUpdater(DispatchQueue.class, "runningWorkers");

    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Object lock = new Object();
    public volatile int runningWorkers;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public DispatchQueue(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.queue.add(block);
        if (this.runningWorkers >= this.parallelism) {
            return;
        }
        synchronized (this.lock) {
            if (this.runningWorkers >= this.parallelism) {
                return;
            }
            counterUpdater.incrementAndGet(this);
        }
        Runnable task = poll();
        if (task != null) {
            CommonUtils.dispatchSafely(this.dispatcher, this, new TaskRunnable2(27, this, task));
        }
    }

    /** The next task, or null after this worker gave up its slot because the queue is empty. */
    public Runnable poll() {
        while (true) {
            Runnable task = this.queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (this.lock) {
                counterUpdater.decrementAndGet(this);
                if (this.queue.isEmpty()) {
                    return null;
                }
                counterUpdater.incrementAndGet(this);
            }
        }
    }
}
