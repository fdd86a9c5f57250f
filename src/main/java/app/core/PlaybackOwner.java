package app.core;

/** What a ProgressTracker follows: the player whose position it stores. */
public interface PlaybackOwner {
    long getCurrentPosition();
}
