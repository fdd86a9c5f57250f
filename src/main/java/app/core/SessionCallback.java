package app.core;

/** Told the result of a session request; the flags say whether it may be processed and whether all pending messages are. */
public interface SessionCallback {
    void onResult(SessionResult result, boolean canProcess, boolean processAll);
}
