package app.core;

import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;

/** A result row for all items of one system junk type (temporary, log, empty folder, thumbnail). */
public final class SystemTrashNode extends FileTrashGroup {
    public final TrashType trashType;

    public SystemTrashNode(TrashType trashType, String title) {
        super(title, null);
        this.trashType = trashType;
    }

    public int getFileCount() {
        int count = 0;
        for (Object item : items) {
            count += Math.max(1, ((TrashItem) item).fileCount);
        }
        return count;
    }
}
