package app.core;

/**
 * A player event of an ArchivePage, run on the UI thread: 0 playback finished (shows the final
 * position), 1 the state changed (bar active or not), 2 playback started (position updates run).
 */
public final class UiAction implements Runnable {
    public final HistoryListener owner;
    public final int kind;

    public UiAction(HistoryListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArchivePage archivePage = (ArchivePage) this.owner.data;
        switch (this.kind) {
            case 0:
                archivePage.refreshView();
                return;
            case 1:
                archivePage.updateState();
                return;
            default:
                archivePage.updateProgress();
        }
    }
}
