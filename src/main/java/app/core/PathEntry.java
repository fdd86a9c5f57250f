package app.core;

/**
 * One step of a browsing path: the entry opened (null for the root), the name the path bar shows,
 * the folder it lies in and where the list was scrolled.
 */
public class PathEntry {
    public final int kind;
    public DataBuffer file;
    public String name;
    public String folder;
    public int scrollX;
    public int scrollY;

    public PathEntry() {
        this(0);
    }

    public PathEntry(int kind) {
        this.kind = kind;
    }

    /** A path recorded alone (the app-folder cache's entries). */
    public PathEntry(String folder) {
        this(0);
        this.folder = folder;
    }

    /** Whether the entry takes a back press itself; a plain entry leaves it to the screen. */
    public boolean handleBack() {
        return false;
    }
}
