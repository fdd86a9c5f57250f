package app.core;

/** A call whose result is handed in later (TaskRunnable7 kind 17 completes it). */
public interface PendingCall {
    void complete(Object result);
}
