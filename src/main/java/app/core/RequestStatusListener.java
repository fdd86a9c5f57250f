package app.core;

/** Told when a queued remote media request finishes or is replaced by a newer one (SplitInstallManager's CastTask role). */
public interface RequestStatusListener {
    void onRequestCompleted(String name, long id, int statusCode, Object payload, long start, long end);

    void onRequestReplaced(String name, long id, long start, long end);
}
