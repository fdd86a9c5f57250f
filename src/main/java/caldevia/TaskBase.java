package caldevia;

/**
 * A step of a file task that waits for the user (BackgroundTask 13 shows it by kind). status: 0
 * waiting, 2 answered, 3 failed or refused; handled once it is answered.
 */
public abstract class TaskBase {
    public final int kind;
    public int status;
    public boolean handled;

    protected TaskBase(int kind) {
        this.kind = kind;
    }
}
