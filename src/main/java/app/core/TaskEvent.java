package app.core;

/**
 * An event of a running task; id is "<task>-<event>".
 */
public class TaskEvent {
    public String id;

    public TaskEvent(String id) {
        this.id = id;
    }
}
