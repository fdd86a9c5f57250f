package app.core;

import java.util.concurrent.Executor;

/**
 * Runs one product query at a time on its executor. schedule() hands out a token (never 0) for
 * the run; cancel(token) ends it early (a later timeout for the token then finds nothing to do).
 */
public final class Limiter {
    private final Executor executor;
    private long nextToken = 1;
    private long activeToken;

    public Limiter(Executor executor) {
        this.executor = executor;
    }

    public synchronized long schedule(Runnable task) {
        final long token = this.nextToken++;
        this.activeToken = token;
        this.executor.execute(() -> {
            try {
                task.run();
            } finally {
                cancel(token);
            }
        });
        return token;
    }

    /** True when token was still running. */
    public synchronized boolean cancel(long token) {
        if (token != 0 && this.activeToken == token) {
            this.activeToken = 0;
            return true;
        }
        return false;
    }
}
