package caldevia;

/** Hears the music player's events, each with the index of the track it concerns. */
public interface PlaybackEventListener {
    void onPlayerStarted(int index);

    void onPlayerPaused(int index);

    void onPlayerStopped(int index);

    void onPlayerPrepared(int index);

    void onPlayerError(int index);

    void onPlayerBuffering(int index);

    void onPlaybackCompleted(int index);
}
