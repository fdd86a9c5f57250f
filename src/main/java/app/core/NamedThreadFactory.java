package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Names the threads of a pool: a fixed name, or a prefix with a running number; optional priority and daemon flag
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final String name;

    public final boolean numbered;

    public final boolean daemon;

    public final int priority;

    public NamedThreadFactory(String name) {
        this(name, false, false, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String name, boolean daemon) {
        this(name, daemon, false, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(int priority, String prefix) {
        this(prefix, false, true, priority);
    }

    // kind 0: the one-thread pool of the remote image loader
    public NamedThreadFactory(int kind) {
        this("remote-image-" + kind + "-", true, true, Thread.NORM_PRIORITY);
    }

    private NamedThreadFactory(String name, boolean daemon, boolean numbered, int priority) {
        this.name = name;
        this.daemon = daemon;
        this.numbered = numbered;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, numbered ? name + threadNumber.getAndIncrement() : name);
        thread.setDaemon(daemon);
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        return thread;
    }
}
