package app.core;

/**
 * A file or folder as the scanners and indexes see it: where it is, its size and its time.
 * Every list entry (DataBuffer) is one; NtfsFile, a file on a USB drive, is one too.
 */
public interface FileNode {
    String getPath();

    String getAbsolutePath();

    long length();

    long lastModified();
}
