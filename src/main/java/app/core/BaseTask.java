package app.core;

/**
 * Base of a task queue's entries: the queue's category and priority of the task, and the
 * arguments its caller hands it.
 */
public abstract class BaseTask {
    public int category;
    public int priority;

    public abstract void setArguments(Object... args);
}
