package app.core;

/** One row of an analysis result: the file and whether the user checked it. */
public final class AnalyzeEntry {
    public final FileItem item;
    public boolean checked;

    public AnalyzeEntry(FileItem item) {
        this.item = item;
    }
}
