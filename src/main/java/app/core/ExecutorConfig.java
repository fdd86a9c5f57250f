package app.core;

/** How a worker thread of an executor runs its tasks (strictMode: network access on it is fatal). */
public final class ExecutorConfig {
    public final boolean strictMode;

    public ExecutorConfig(boolean strictMode) {
        this.strictMode = strictMode;
    }
}
