package app.core;

/** The cache a kind-16 TypedDelegate keeps in extra, of the given kind. */
public final class CacheStore {
    public final int kind;

    public CacheStore(int kind) {
        this.kind = kind;
    }

    /** A view model's own cache (AppViewModel), of kind 0. */
    public CacheStore() {
        this(0);
    }
}
