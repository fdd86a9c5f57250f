package app.core;

/**
 * Kind 1: the drawer's bookmarks changed on disk, so the bookmark group is filled again and the
 * list redrawn, on the main thread.
 */
public final class AdapterRefresher implements Runnable {
    public final LeftMenuAdapter adapter;
    public final int kind;

    public AdapterRefresher(LeftMenuAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.adapter.handler.post(this.adapter::reloadBookmarks);
        }
    }
}
