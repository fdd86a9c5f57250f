package app.core;

/** Ends a product query that has not answered in time, and logs why (e.g. "subs_failed_timeout"). */
public final class TimeoutTask implements Runnable {
    public final Limiter limiter;
    public final long token;
    public final String reason;

    public TimeoutTask(Limiter limiter, long token, String reason) {
        this.limiter = limiter;
        this.token = token;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (this.limiter.cancel(this.token)) {
            AnalyticsTracker.track(this.reason);
        }
    }
}
