package app.core;

/** A playback stream that keeps the error it failed with: rethrowError() throws it, if any. */
public interface PlaybackErrorSource {
    void rethrowError();
}
