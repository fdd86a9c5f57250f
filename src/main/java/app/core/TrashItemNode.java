package app.core;

import com.github.lorvono.trash.TrashItem;

import java.io.File;

/** A result-tree row for one trash item (a file or a folder of one trash type). */
public class TrashItemNode extends TrashNode {
    public final TrashItem item;

    public TrashItemNode(TrashItem item, TrashGroup parent) {
        this.item = item;
        this.parent = parent;
        this.size = item.size;
        this.title = item.filePath == null ? item.appName : new File(item.filePath).getName();
    }

    public int getFileCount() {
        return item.fileCount;
    }
}
