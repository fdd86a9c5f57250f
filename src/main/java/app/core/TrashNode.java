package app.core;

/** A row of the cleaner's result tree: a group, or one entry inside a group. */
public class TrashNode {
    public TrashGroup parent;
    public String title;
    public long size;
    public boolean checked = true;

    public String getTitle() {
        return title;
    }
}
