package app.core;

/** A file of a server or cloud drive shown in a list: its remote path is opened by fetching it first (RemoteOpener). */
public class RemoteFileEntry extends FileEntry {
    public final String remotePath;

    public RemoteFileEntry(String remotePath, long size, long lastModified) {
        super(remotePath, size, lastModified);
        this.remotePath = remotePath;
    }
}
