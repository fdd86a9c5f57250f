package app.core;

/** A change of a cached path (type: 0 added, 1 changed, 2 removed) for ScopeRegistry's listeners. */
public final class SyncEvent {
    public final String path;
    public final int type;

    public SyncEvent(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
