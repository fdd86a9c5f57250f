package app.core;

/** The page behind the music player bar (ExMusicPlayerLayout): the bar asks it to bring the player's state up to date. */
public interface PlayerViewListener {
    void refreshPlayer();
}
