package app.core;

import com.github.lorvono.trash.TrashType;

/** A result row grouping the files of one type, such as the downloads. */
public final class FileTypeGroup extends FileTrashGroup {
    public final TrashType trashType;

    public FileTypeGroup(TrashType trashType, String title) {
        super(title, null);
        this.trashType = trashType;
    }
}
