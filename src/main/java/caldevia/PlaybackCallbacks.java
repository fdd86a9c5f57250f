package caldevia;

import app.core.AudioPlayerBinder;

/**
 * The music service's side of the player events (DelegatingHandler's PlaybackEventListener role):
 * events go on to listener while it is set and the callbacks are not released.
 */
public final class PlaybackCallbacks {
    public final AudioPlayerBinder binder;
    public PlaybackEventListener listener;
    public boolean released;

    public PlaybackCallbacks(AudioPlayerBinder binder) {
        this.binder = binder;
    }
}
