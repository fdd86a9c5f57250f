package app.core;

/** A download in progress: the file it goes to and the buffer its received bytes wait in. */
public final class DownloadEntry {
    public final String path;
    public final byte[] buffer;

    public DownloadEntry(String path, byte[] buffer) {
        this.path = path;
        this.buffer = buffer;
    }
}
