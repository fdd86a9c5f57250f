package app.core;

import java.util.concurrent.Future;

/** A pending result (the worker's "needs reschedule" answer for SwitchRunnable 8). */
public final class FutureHolder {
    public final Future future;

    public FutureHolder(Future future) {
        this.future = future;
    }
}
