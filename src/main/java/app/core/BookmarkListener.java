package app.core;

/** Told when the saved bookmarks change. */
public interface BookmarkListener {
    void onBookmarksChanged();
}
