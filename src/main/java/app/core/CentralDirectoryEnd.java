package app.core;

/** A zip file's end-of-central-directory record: the central directory's size and offset. */
public final class CentralDirectoryEnd {
    public long size;
    public long offset;

    public CentralDirectoryEnd(int unused) {
    }
}
