package app.core;

/**
 * Told the path a picker shows after each change.
 */
public interface PathHandler {
    void onPathChanged(String path);
}
