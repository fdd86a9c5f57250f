package app.core;

/**
 * Registered in HomeFuncManager.listeners: a change of the home functions reloads the page's
 * function tiles and has its host lay them out again.
 */
public final class HomeReloadListener implements Runnable {
    public final HomeBookmarkPage page;

    public HomeReloadListener(HomeBookmarkPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.reloadBookmarks();
        if (this.page.pageCallback != null) {
            this.page.pageCallback.onContentChanged(this.page);
        }
    }
}
