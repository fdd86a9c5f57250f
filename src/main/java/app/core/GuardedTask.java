package app.core;

import android.os.ConditionVariable;

/** A task that opens its gate and then runs under its state's lock (TaskRunnable4 kind 24). */
public final class GuardedTask {
    public final ConditionVariable gate = new ConditionVariable();
    public final State state = new State();

    public static final class State {
        public final Object lock = new Object();
        public boolean prepared;

        public void prepare() {
            prepared = true;
        }
    }
}
