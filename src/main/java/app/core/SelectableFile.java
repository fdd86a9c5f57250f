package app.core;

/** A file row that can be checked. */
public final class SelectableFile {
    public final DataBuffer file;
    public boolean selected;

    public SelectableFile(DataBuffer file) {
        this.file = file;
    }
}
