package app.core;

import android.media.MediaPlayer;
import android.os.Binder;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

import java.util.List;

// The music service's local binder: the bound player page drives the service through it as its MusicPlayer
public class AudioPlayerBinder extends Binder implements MusicPlayer {

    public final AceAudioPlayerService service;

    public AudioPlayerBinder(AceAudioPlayerService service) {
        this.service = service;
    }

    @Override
    public PlayList getPlayList() {
        return (PlayList) service.playlist.currentList;
    }

    @Override
    public void setPlayList(PlayList list) {
        if (list != service.playlist.currentList) {
            service.releasePlayer();
            service.playlist.setList(list);
        }
    }

    @Override
    public String getPlayListName() {
        PlayList list = getPlayList();
        return list == null ? null : list.name;
    }

    @Override
    public SongItem getCurrentSong() {
        return service.playlist.getCurrentItem();
    }

    @Override
    public int getCurrentIndex() {
        return service.playlist.getItemCount() == 0 ? -1 : service.playlist.getPosition();
    }

    @Override
    public CharSequence getTitle() {
        return service.getTrackTitle();
    }

    @Override
    public CharSequence getArtist() {
        return service.getTrackArtist();
    }

    @Override
    public boolean isPrepared() {
        return service.mediaPlayer != null;
    }

    @Override
    public boolean isPaused() {
        return service.isPausedByUser;
    }

    @Override
    public boolean isPlaying() {
        MediaPlayer player = service.mediaPlayer;
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public boolean play(boolean startNotification) {
        return service.resume(startNotification);
    }

    @Override
    public void pause() {
        service.pause(false);
    }

    @Override
    public void stopPlayback() {
        service.releasePlayer();
    }

    /** The current song's length in ms, 0 while none is prepared. */
    public long getDuration() {
        return service.isPrepared ? service.mediaPlayer.getDuration() : 0L;
    }

    /** The current song's position in ms, 0 while none is prepared. */
    public long getPosition() {
        return service.isPrepared ? service.mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public void seekTo(int positionMs) {
        MediaPlayer player = service.mediaPlayer;
        if (player != null && service.isPrepared) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public int getCurrentDuration() {
        return service.playlist.shuffle ? 1 : 0;
    }

    @Override
    public int getRepeatMode() {
        return service.playlist.repeatMode;
    }

    @Override
    public void applyRepeatMode(int repeatMode) {
        service.playlist.repeatMode = repeatMode;
    }

    // 1 shuffles the order of the next songs
    @Override
    public void applyCurrentDuration(int shuffle) {
        service.playlist.shuffle = shuffle != 0;
    }

    @Override
    public void addToQueue(List<String> paths) {
        if (service.playlist.currentList != null) {
            service.playlist.addPaths(paths);
        }
    }

    // Removing the playing song stops it; the position stays on the song that follows
    @Override
    public void removeFromQueue(List<SongItem> songs) {
        PlayList list = getPlayList();
        if (list == null) {
            return;
        }
        SongItem current = getCurrentSong();
        if (current != null && songs.contains(current)) {
            service.releasePlayer();
        }
        int before = 0;
        for (int i = 0; i < Math.min(service.playlist.getPosition(), list.items.size()); i++) {
            if (songs.contains(list.items.get(i))) {
                before++;
            }
        }
        list.removeSongs(songs);
        service.playlist.position = Math.max(0, Math.min(service.playlist.getPosition() - before, list.items.size() - 1));
    }

    // The lists changed: a list that is gone is replaced by the first one left
    @Override
    public void updatePlaylists(List lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        if (!lists.contains(service.playlist.currentList)) {
            setPlayList((PlayList) lists.get(0));
        }
    }

    @Override
    public void setListener(Object listener) {
        if (listener instanceof PlaybackListener) {
            service.playbackListener = (PlaybackListener) listener;
        }
    }

    // true keeps the service's player notification in the foreground; false lets it leave
    public void updateForeground(boolean foreground) {
        if (foreground) {
            service.startNotification(true);
        } else {
            service.isForeground = false;
        }
    }

    // Takes the service out of the foreground and removes its notification
    public void clearForeground() {
        service.releaseNotification();
    }

    @Override
    public void release() {
        service.playbackListener = null;
    }
}
