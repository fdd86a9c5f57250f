package app.core;

/** The music player bar's play-list button: shows the play list of the bar's page. */
public interface ShowPlayListListener {
    void showPlayList();
}
