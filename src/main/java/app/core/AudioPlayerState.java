package app.core;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * The audio player's state: the playlist it plays, and the renderer-side values its own listener
 * (GalleryListener) records and announces to the player listeners.
 */
public final class AudioPlayerState {
    public final Context context;
    public final ListenerSet<Player.Listener> listeners;
    public final MediaEventListener analytics;
    public Playlist playlist;
    public Object config;
    public SurfaceSize surfaceSize;
    public Format inputFormat;
    public boolean skipSilenceEnabled;
    public final AudioState audioState = new AudioState();
    /** The playlist pages (PlaylistFragment) that follow the player while they are shown. */
    public final java.util.List<Player.Listener> playlistObservers = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The audio session the player renders into, and the handler that hears when its id changes. */
    public static final class AudioState {
        public int sessionId;
        public Object callbackHandler;
    }

    public AudioPlayerState(Context context, ListenerSet<Player.Listener> listeners, MediaEventListener analytics) {
        this.context = context;
        this.listeners = listeners;
        this.analytics = analytics;
    }

    public void removePlaylistObserver(Player.Listener observer) {
        playlistObservers.remove(observer);
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
