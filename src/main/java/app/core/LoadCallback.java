package app.core;

/** Told of each entry a loader has finished (a thumbnail, a listed file). */
public interface LoadCallback {
    void onLoaded(DataBuffer item);
}
