package app.core;

import java.util.List;

// 音乐播放页操作的播放器: 本机服务 (AudioPlayerBinder) 或投屏会话都以它出现
public interface MusicPlayer {

    PlayList getPlayList();

    void setPlayList(PlayList list);

    String getPlayListName();

    SongItem getCurrentSong();

    int getCurrentIndex();

    CharSequence getTitle();

    CharSequence getArtist();

    // a player exists for the current song
    boolean isPrepared();

    boolean isPaused();

    boolean isPlaying();

    // Plays (or resumes) the current song; true when it plays
    boolean play(boolean startNotification);

    void pause();

    void stopPlayback();

    void seekTo(int positionMs);

    // 1 while the order is shuffled (repeat mode 3), else 0
    int getCurrentDuration();

    int getRepeatMode();

    void applyRepeatMode(int repeatMode);

    void applyCurrentDuration(int durationMs);

    void addToQueue(List<String> paths);

    void removeFromQueue(List<SongItem> songs);

    void updatePlaylists(List lists);

    void setListener(Object listener);

    // The page lets go of the player (it keeps playing in its service)
    void release();
}
