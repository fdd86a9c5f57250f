package app.core;

/** A lock's node in the graph of locks taken in order (CycleDetectingLock). */
public final class LockGraphNode {
    public final String lockName;

    public LockGraphNode(String lockName) {
        this.lockName = lockName;
    }
}
