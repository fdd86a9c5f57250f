package app.core;

/** The result row of the recycle bin: its folder, when there is one. */
public final class RecycleBinGroup extends FileTrashGroup {
    public boolean hasFolder;
    public String folderPath;

    public RecycleBinGroup(String title) {
        super(title, null);
    }
}
