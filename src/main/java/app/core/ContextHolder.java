package app.core;

import android.content.Context;

/** An application context with the two clocks that go with it: wall time and time since boot. */
public final class ContextHolder {
    public final int kind;
    public final Context context;
    public final Object wallClock;
    public final Object monotonicClock;

    public ContextHolder(int kind, Context context, Object wallClock, Object monotonicClock) {
        this.kind = kind;
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
