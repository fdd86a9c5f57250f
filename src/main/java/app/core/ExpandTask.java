package app.core;

/** Opens target (an ExpandablePanel) when run through TaskRunnable kind 21. */
public final class ExpandTask {
    public final Object target;

    public ExpandTask(Object target) {
        this.target = target;
    }
}
