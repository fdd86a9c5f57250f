package app.core;

/** A group whose rows are files (an app's junk, downloads, the recycle bin). */
public class FileTrashGroup extends TrashGroup {
    public FileTrashGroup(String title, String pkgName) {
        super(title, pkgName, 0L);
    }
}
