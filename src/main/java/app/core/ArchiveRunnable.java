package app.core;

/** Brings an ArchivePage's player bar up to date on the UI thread (kind 25: the player's state changed). */
public final class ArchiveRunnable implements Runnable {
    public final ArchivePage page;
    public final int kind;

    public ArchiveRunnable(ArchivePage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.page.updateState();
    }
}
