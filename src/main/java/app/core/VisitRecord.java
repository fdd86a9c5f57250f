package app.core;

/** One visited page of the visit history: its title, whether it is a folder (1) and its path. */
public final class VisitRecord {
    public String title;
    public int isDir;
    public String path;

    public VisitRecord(String title, int isDir, String path) {
        this.title = title;
        this.isDir = isDir;
        this.path = path;
    }
}
