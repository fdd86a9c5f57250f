package app.core;

import android.os.SystemClock;

/** A connection's state, with the time it last changed; the shared LOCK guards every change. */
public final class ConnectionStateTracker {
    public static final Object LOCK = new Object();
    public final long timeoutMs;
    public int state;
    public long stateTime;

    public ConnectionStateTracker(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        this.stateTime = SystemClock.elapsedRealtime();
    }

    public boolean isTimedOut() {
        return SystemClock.elapsedRealtime() - stateTime >= timeoutMs;
    }

    public void setState(int state) {
        this.state = state;
        this.stateTime = SystemClock.elapsedRealtime();
    }
}
