package app.core;

/** Takes one event of a batch. */
public interface EventBatchCallback {
    void accept(Object event);
}
