package app.core;

/** The state of a task working through the storage access framework. */
public class SafTaskState extends TaskState {
}
