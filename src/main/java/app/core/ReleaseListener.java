package app.core;

/** Told on its own thread once an audio track it handed off has been released. */
public interface ReleaseListener {
    void onReleased();
}
