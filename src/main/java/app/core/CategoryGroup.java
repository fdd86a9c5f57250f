package app.core;

import com.caldevia.file.manager.R;
import com.github.lorvono.trash.ApkFileItem;
import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A top-level group of the cleaner's result list. Its id picks what it shows, out of the scan's
 * items by type (TrashCleanFragment.setTypeMap gives the same ids): 0 app junk, one subgroup per
 * app; 1 leftovers of uninstalled apps; 2 system junk, one row per type; 3 ad junk; 4 APK files;
 * 5 the recycle bin; 6 downloads.
 */
public class CategoryGroup extends TrashGroup {
    public static final int[] TITLES = {R.string.cleaner_category_app_cache, R.string.cleaner_category_uninstalled,
            R.string.cleaner_category_system, R.string.cleaner_category_ads, R.string.cleaner_category_apk,
            R.string.aep, R.string.cleaner_category_downloads};
    /** The list ids (above) of the kinds the constructor takes: 0 ad, 1 APK, 2 app, 3 uninstalled, 4 system. */
    public static final int[] KIND_IDS = {3, 4, 0, 1, 2, 5, 6};
    public final int categoryId;

    public CategoryGroup(TrashGroup parent, int kind) {
        this.parent = parent;
        this.categoryId = KIND_IDS[kind];
        this.title = AppUtils2.app.getString(TITLES[categoryId]);
    }

    private static List items(HashMap trashMap, TrashType type) {
        Object list = trashMap == null ? null : trashMap.get(type);
        return list == null ? java.util.Collections.emptyList() : (List) list;
    }

    @Override
    public void loadItems(HashMap trashMap) {
        children.clear();
        items.clear();
        size = 0L;
        switch (categoryId) {
            case 0: {
                LinkedHashMap<String, FileTrashGroup> apps = new LinkedHashMap<>();
                for (TrashType type : new TrashType[]{TrashType.APP_TRASH_FILE, TrashType.APP_TRASH_REGULAR_FILE}) {
                    for (Object o : items(trashMap, type)) {
                        TrashItem item = (TrashItem) o;
                        String key = item.pkgName == null ? "" : item.pkgName;
                        FileTrashGroup app = apps.get(key);
                        if (app == null) {
                            app = new FileTrashGroup(item.appName != null ? item.appName : key, item.pkgName);
                            apps.put(key, app);
                        }
                        app.addItem(item);
                    }
                }
                for (FileTrashGroup app : apps.values()) {
                    addChild(app);
                }
                break;
            }
            case 1:
                for (Object o : items(trashMap, TrashType.UNINSTALLED_APP)) {
                    items.add(o);
                    addChild(new UninstalledAppNode((TrashItem) o, this));
                }
                break;
            case 2: {
                TrashType[] types = {TrashType.TEMP_FILE, TrashType.LOG_FILE, TrashType.EMPTY_FOLDER, TrashType.THUMBNAIL};
                int[] titles = {R.string.aig, R.string.aif, R.string.aie, R.string.akb};
                for (int i = 0; i < types.length; i++) {
                    List list = items(trashMap, types[i]);
                    if (list.isEmpty()) {
                        continue;
                    }
                    SystemTrashNode node = new SystemTrashNode(types[i], AppUtils2.app.getString(titles[i]));
                    for (Object o : list) {
                        node.addItem((TrashItem) o);
                    }
                    addChild(node);
                }
                break;
            }
            case 3:
                for (Object o : items(trashMap, TrashType.AD_TRASH_FILE)) {
                    items.add(o);
                    addChild(new AdTrashNode((TrashItem) o, this));
                }
                break;
            case 4:
                for (Object o : items(trashMap, TrashType.APK_FILE)) {
                    items.add(o);
                    addChild(o instanceof ApkFileItem ? new ApkNode((ApkFileItem) o, this) : new TrashItemNode((TrashItem) o, this));
                }
                break;
            default:
                break;
        }
        updateCheckState();
    }
}
