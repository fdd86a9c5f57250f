package app.core;

/**
 * A selected local file with the storage root of the folder it was selected in.
 */
public final class LocalFileRef {
    public FileEntry item;
    public String rootPath;
}
