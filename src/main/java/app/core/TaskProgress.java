package app.core;

/** The state and outcome code of a file task, posted to its listeners (state 4: ended). */
public final class TaskProgress {
    public int state;
    public int code;
}
