package app.core;

/** Base of the background tasks; mode says which job a subclass runs. */
public abstract class WorkerBase {
    public final int mode;

    protected WorkerBase(int mode) {
        this.mode = mode;
    }
}
