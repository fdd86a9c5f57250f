package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Kind 0: sets its flag when run (a future was cancelled, so queued work must not start). */
public final class FlagCallback implements Runnable {
    public final AtomicBoolean flag;
    public final int kind;

    public FlagCallback(AtomicBoolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}
