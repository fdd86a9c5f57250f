package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A background executor of at most poolSize threads (the billing queries' limiters). */
public final class ExecutorFactory implements Executor {
    private final ExecutorService service;

    public ExecutorFactory(int poolSize) {
        this.service = Executors.newFixedThreadPool(poolSize, new NamedThreadFactory("billing", true));
    }

    @Override
    public void execute(Runnable command) {
        this.service.execute(command);
    }
}
