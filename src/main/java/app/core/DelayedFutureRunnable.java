package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits, after delayMs, for a future of the ads SDK stand-in's executor owner to finish, up to
 * attempts times, and logs how it failed.
 */
public final class DelayedFutureRunnable implements Runnable {
    public final ads_mobile_sdk.ot0 owner;
    public final Future future;
    public final int attempts;
    public final long delayMs;
    public final int kind;

    public DelayedFutureRunnable(ads_mobile_sdk.ot0 owner, Future future, int attempts, long delayMs, int kind) {
        this.owner = owner;
        this.future = future;
        this.attempts = attempts;
        this.delayMs = delayMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (int i = 0; i < attempts; i++) {
            try {
                if (delayMs > 0) {
                    Thread.sleep(delayMs);
                }
                future.get();
                return;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (ExecutionException e) {
                ads_mobile_sdk.mu0.b("Future failed", e.getCause());
            }
        }
    }
}
