package app.core;

/**
 * The home page's host: told when a section's content changed (functions reloaded, bookmarks
 * added or removed), so it lays the section's rows out again.
 */
public interface PageCallback {
    void onContentChanged(HomeSection section);
}
