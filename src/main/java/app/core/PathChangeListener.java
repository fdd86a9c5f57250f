package app.core;

/**
 * Told when the current page shows another path, or a new title for it.
 */
public interface PathChangeListener {
    void onPathChanged(String path, boolean changed);

    default void notifyTitle(String title, boolean changed) {
        onPathChanged(title, changed);
    }
}
