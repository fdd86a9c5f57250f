package app.core;

import java.io.File;
import java.util.ArrayList;

/**
 * One row of a checkable file list: its file, its position (the key it is selected under), whether
 * it is checked and shown, whether a divider follows it, and the rows grouped under it.
 */
public final class ItemState {
    public File file;
    public int index;
    public boolean checked;
    public boolean visible = true;
    public boolean hasDivider;
    public final ArrayList<ItemState> children = new ArrayList<>();

    public ItemState(File file, int index) {
        this.file = file;
        this.index = index;
    }
}
