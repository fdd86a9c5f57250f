package app.core;

/** The lock of an EventScope; kind is what its owner makes it with. */
public final class LockWrapper {
    public final int kind;
    public final Object lock = new Object();

    public LockWrapper(int kind) {
        this.kind = kind;
    }
}
