package app.core;

/** Loads an album's artwork by id; the callback factory makes the callback that receives it. Returns the pending load. */
public interface ArtworkLoader {
    Object load(String albumId, CallbackFactory callbackFactory);
}
