package app.core;

import com.github.lorvono.trash.TrashItem;

/** One named kind of an app's junk (cache, logs ...): its files' total size and the item that stands for them. */
public final class TrashEntry {
    public final String appName;
    public final String itemName;
    public final String pkgName;
    public final String filePath;
    public long size;
    public final boolean isDir;
    public final TrashItem item;

    public TrashEntry(String appName, String itemName, String pkgName, String filePath, long size, boolean isDir, TrashItem item) {
        this.appName = appName;
        this.itemName = itemName;
        this.pkgName = pkgName;
        this.filePath = filePath;
        this.size = size;
        this.isDir = isDir;
        this.item = item;
    }
}
