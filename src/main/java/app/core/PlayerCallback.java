/*
 * Listener interface for player start, stop, release, error, track-change and playback-event
 * notifications.
 */
package app.core;

public interface PlayerCallback {
    void onStart();
    void onStop();
    void onRelease();

    void onError();

    void onTrackChanged(TrackInfo player);

    void onEvent(PlaybackEvent intent);
}
