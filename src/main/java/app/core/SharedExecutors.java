package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The process's shared scheduler for delayed background work (its threads start on first use). */
public final class SharedExecutors {
    public static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

    private SharedExecutors() {
    }
}
