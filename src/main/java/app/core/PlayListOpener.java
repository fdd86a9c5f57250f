package app.core;

/** Shows the play list view of page (the music page) when the player bar's list button is tapped. */
public final class PlayListOpener implements ShowPlayListListener {
    public final ArchivePage page;

    public PlayListOpener(ArchivePage page) {
        this.page = page;
    }

    @Override
    public void showPlayList() {
        page.playListView.updateButtons();
    }
}
