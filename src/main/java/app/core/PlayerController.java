package app.core;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;

/** Plays the player's playlist on its ExoPlayer, one media item per entry in playlist order. */
public final class PlayerController {
    public final ExoPlayer player;
    public final Playlist playlist;

    public PlayerController(ExoPlayer player, Playlist playlist) {
        this.player = player;
        this.playlist = playlist;
        for (Object element : playlist.items) {
            String path = ((PlaylistEntry) element).media.path;
            player.addMediaItem(MediaItem.fromUri(PathUtils.isLocalPath(path) ? Uri.fromFile(new File(PathUtils.unwrapPath(path))) : Uri.parse(path)));
        }
        player.prepare();
    }

    /**
     * Plays the position-th playable entry of a list: code 1 counts the audio entries (the audio
     * list), 3 the video entries (the video list), as the list fragments show them.
     */
    public void select(int code, int position) {
        int mediaType = code == 1 ? 1 : 2;
        for (int i = 0; i < playlist.items.size(); i++) {
            PlaylistEntry entry = (PlaylistEntry) playlist.items.get(i);
            if (entry.media.mediaType == mediaType && entry.isPlayable() && position-- == 0) {
                player.seekTo(i, 0L);
                player.play();
                return;
            }
        }
    }

    public void seekBy(long millis) {
        player.seekTo(Math.max(0L, player.getCurrentPosition() + millis));
    }
}
