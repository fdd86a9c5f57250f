package app.core;

import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;

import java.util.HashMap;
import java.util.List;

/** The downloads category: one row holding the downloaded files the scan found. */
public final class DownloadCategoryGroup extends CategoryGroup {
    public DownloadCategoryGroup(TrashGroup parent) {
        super(parent, 6);
    }

    @Override
    public void loadItems(HashMap trashMap) {
        children.clear();
        items.clear();
        size = 0L;
        List list = trashMap == null ? null : (List) trashMap.get(TrashType.DOWNLOAD_FILE);
        if (list != null && !list.isEmpty()) {
            FileTypeGroup downloads = new FileTypeGroup(TrashType.DOWNLOAD_FILE, title);
            for (Object o : list) {
                downloads.addItem((TrashItem) o);
            }
            // Downloads are the user's files: listed, but not checked for cleaning by default.
            downloads.setChecked(false);
            addChild(downloads);
        }
        updateCheckState();
    }
}
