package app.core;

// The music service's playback events, each with the list position it concerns
public interface PlaybackListener {

    void onPreparing(int position);

    void onStarted(int position);

    void onPaused(int position);

    void onResumed(int position);

    void onStopped(int position);

    void onError(int position);

    void onServiceDestroyed();
}
