package app.core;

/** Told which file the user picked in a file picker. */
public interface FilePickListener {
    void onFilePicked(FileItem item);
}
