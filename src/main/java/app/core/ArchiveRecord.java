package app.core;

/**
 * The row of an archive in archive.db: where it was unpacked and whether unpacking finished.
 */
public final class ArchiveRecord {
    public String unzipPath;
    public boolean extracted;
}
