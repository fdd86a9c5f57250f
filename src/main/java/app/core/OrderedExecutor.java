package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on a backing executor, in the order they were given. */
public final class OrderedExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public OrderedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable4(20, this, command));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
