package app.core;

import com.github.lorvono.trash.FileTrashItem;

/** One recycle-bin file of RecycleBinCategory: its name, icon and whether it is a folder; sorted by name. */
public final class RecycleBinEntry implements Comparable<RecycleBinEntry> {
    public final TrashCategory category;
    public final FileTrashItem item;
    public final String name;
    public final int iconResId;
    public final boolean isDir;

    public RecycleBinEntry(TrashCategory category, FileTrashItem item, String name, int iconResId, boolean isDir) {
        this.category = category;
        this.item = item;
        this.name = name;
        this.iconResId = iconResId;
        this.isDir = isDir;
    }

    @Override
    public int compareTo(RecycleBinEntry other) {
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
