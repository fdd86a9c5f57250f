// Stand-in for the app's Cast audio player (plays the page's queue on a Cast device; no Cast device is reachable here,
// so none is ever found). As a MusicPlayer it keeps the queue state it is given and reports nothing playing.
package app.core;

import java.util.List;

public final class CastSessionManager implements MusicPlayer {

    public final Object owner;

    public final PlayerManager playerManager = PlayerManager.getInstance();

    // the queue state shared with the page and the local service
    public PlaybackQueue state;

    public CastSessionManager(Object owner) {
        this.owner = owner;
    }

    public void updateState() {
    }

    @Override
    public PlayList getPlayList() {
        return state == null ? null : (PlayList) state.currentList;
    }

    @Override
    public void setPlayList(PlayList list) {
        if (state != null) {
            state.setList(list);
        }
    }

    @Override
    public String getPlayListName() {
        PlayList list = getPlayList();
        return list == null ? null : list.name;
    }

    @Override
    public SongItem getCurrentSong() {
        return state == null ? null : state.getCurrentItem();
    }

    @Override
    public int getCurrentIndex() {
        return state == null ? -1 : state.getPosition();
    }

    @Override
    public CharSequence getTitle() {
        SongItem song = getCurrentSong();
        return song == null ? null : song.title;
    }

    @Override
    public CharSequence getArtist() {
        SongItem song = getCurrentSong();
        return song == null ? null : song.artist;
    }

    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean play(boolean startNotification) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void stopPlayback() {
    }

    @Override
    public void seekTo(int positionMs) {
    }

    @Override
    public int getCurrentDuration() {
        return state != null && state.shuffle ? 1 : 0;
    }

    @Override
    public int getRepeatMode() {
        return state == null ? 0 : state.repeatMode;
    }

    @Override
    public void applyRepeatMode(int repeatMode) {
        if (state != null) {
            state.repeatMode = repeatMode;
        }
    }

    @Override
    public void applyCurrentDuration(int shuffle) {
        if (state != null) {
            state.shuffle = shuffle != 0;
        }
    }

    @Override
    public void addToQueue(List<String> paths) {
        if (state != null && state.currentList != null) {
            state.addPaths(paths);
        }
    }

    @Override
    public void removeFromQueue(List<SongItem> songs) {
        PlayList list = getPlayList();
        if (list != null) {
            list.removeSongs(songs);
        }
    }

    @Override
    public void updatePlaylists(List lists) {
    }

    @Override
    public void setListener(Object listener) {
    }

    @Override
    public void release() {
    }
}
