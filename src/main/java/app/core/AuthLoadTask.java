package app.core;

/**
 * A background task as its users hold it: the owner that started it (TaskRunnable case 15 reads the
 * picker's HostFragment from it) and the flag that stops it (ActivityRunnable case 3 sets it).
 */
public final class AuthLoadTask {
    public final Object owner;
    public final int kind;
    public final CancelFlag flag = new CancelFlag();

    public AuthLoadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
