package app.core;

/**
 * Registered with BookmarkManager: a bookmark written or removed (and a theme change, whose label
 * colours are read when the views are built) has the page's host lay the bookmark rows out again.
 */
public final class ThemeChangeListener implements BookmarkListener {
    public final HomeBookmarkPage page;

    public ThemeChangeListener(HomeBookmarkPage page) {
        this.page = page;
    }

    @Override
    public final void onBookmarksChanged() {
        if (this.page.pageCallback != null) {
            this.page.pageCallback.onContentChanged(this.page);
        }
    }
}
