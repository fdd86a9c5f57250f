/*
 * Lock that exposes its lock-graph node and whether the current thread holds it.
 */
package app.core;

public interface CycleDetectingLock {
    LockGraphNode getLockGraphNode();

    boolean isAcquiredByCurrentThread();
}
