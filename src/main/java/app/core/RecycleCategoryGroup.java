package app.core;

import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;

import java.util.HashMap;
import java.util.List;

/** The recycle bin's category: one row for the bin folder the scan found. */
public final class RecycleCategoryGroup extends CategoryGroup {
    public RecycleCategoryGroup(TrashGroup parent) {
        super(parent, 5);
    }

    @Override
    public void loadItems(HashMap trashMap) {
        children.clear();
        items.clear();
        size = 0L;
        List list = trashMap == null ? null : (List) trashMap.get(TrashType.RECYCLE_BIN);
        if (list != null && !list.isEmpty()) {
            RecycleBinGroup bin = new RecycleBinGroup(title);
            for (Object o : list) {
                TrashItem item = (TrashItem) o;
                bin.addItem(item);
                if (item.isDir) {
                    bin.hasFolder = true;
                    bin.folderPath = item.filePath;
                }
            }
            addChild(bin);
        }
        updateCheckState();
    }
}
