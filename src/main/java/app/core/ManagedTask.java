package app.core;

/**
 * A background task whose status can be read and which can be stopped; status 4 means it has ended.
 */
public abstract class ManagedTask extends TaskBase {
    public static final int STATUS_ENDED = 4;
    protected volatile int status;
    protected volatile boolean stopped;

    public int getStatus() {
        return status;
    }

    /** Asks the task to stop; it ends at its next check. */
    public void stop() {
        stopped = true;
    }
}
