package app.core;

/** Told when a task's state changes; the long form also carries the result and whether it is final. */
public interface StateListener {
    void onStateChanged(int state);

    default void onStateChanged(int state, Object result, boolean done) {
        onStateChanged(state);
    }
}
