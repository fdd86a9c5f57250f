package app.core;

/** Told of an operation's progress by name, flag and completed amount. */
public interface ProgressSink {
    void reportProgress(String name, long value, int code);
    void setFlag(String name, boolean value);
    void setCompleted(long value);
}
