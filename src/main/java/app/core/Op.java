package app.core;

/** One queued operation; TaskRunnable2 case 0 submits one as a one-element batch. */
public interface Op {
    void apply();
}
