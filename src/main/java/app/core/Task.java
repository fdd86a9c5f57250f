package app.core;

/**
 * A unit of work run by TaskRunner through its TaskQueue. invoke() runs it once and returns the
 * delay in nanoseconds until it runs again, or -1 when it is done.
 */
public abstract class Task {
    public final String name;
    public final boolean cancelable;
    public TaskQueue queue;
    /** When the task is due, in System.nanoTime() terms; -1 while not scheduled. */
    public long nextExecuteAt = -1;

    public Task(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long invoke();

    @Override
    public String toString() {
        return name;
    }
}
