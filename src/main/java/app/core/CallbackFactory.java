package app.core;

/** Makes the artwork callback of an album adapter (kind 1: the loaded artwork goes into the adapter's cache). */
public final class CallbackFactory {
    public final ImageGalleryAdapter adapter;
    public final int kind;

    public CallbackFactory(ImageGalleryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    /** Hands the loaded artwork to the adapter: it replaces the cached load result. */
    public void onArtworkLoaded(Object artwork) {
        adapter.weakCache = artwork;
    }
}
