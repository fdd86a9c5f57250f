package app.core;

/**
 * Told of a change in a watched folder: the watch mode, the operation (created, deleted, moved),
 * the kind of path (1 folder, 2 file) and the path.
 */
public interface FileEventListener {

    void onFileEvent(int mode, int operation, int pathType, String path);
}
