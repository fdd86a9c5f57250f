package app.core;

/** A folder shown as one group of an analysis result, under its own label. */
public class GroupItem extends FileEntry {
    public String label;

    public GroupItem(String path, String label, long size) {
        super(path, size, 0L);
        this.label = label;
    }
}
