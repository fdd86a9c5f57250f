package app.core;

import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a junk scan found: trashMap lists the items of each type, detailMap the pictures and
 * videos the media pages show. The selection is the set of items a clean would delete.
 */
public final class TrashScanResult {
    /** Types a clean never takes without the user picking them. */
    public static final Set<TrashType> UNSELECTED = Collections.unmodifiableSet(new java.util.HashSet<>(java.util.Arrays.asList(
            TrashType.DOWNLOAD_FILE, TrashType.LARGE_FILE, TrashType.IMAGE_FILE, TrashType.VIDEO_FILE)));
    public final HashMap trashMap = new HashMap();
    public final HashMap detailMap = new HashMap();
    public volatile boolean completed;
    private final Set<TrashItem> selected = Collections.newSetFromMap(new IdentityHashMap<TrashItem, Boolean>());

    public synchronized void add(TrashItem item) {
        List list = (List) trashMap.get(item.trashType);
        if (list == null) {
            list = new ArrayList();
            trashMap.put(item.trashType, list);
        }
        list.add(item);
        if (!UNSELECTED.contains(item.trashType)) {
            selected.add(item);
        }
    }

    /** A sub-scanner found something: trash items join their type, anything else the details. */
    public synchronized void onItemFound(Object found) {
        if (found instanceof TrashItem) {
            add((TrashItem) found);
            return;
        }
        List list = (List) detailMap.get(TrashType.IMAGE_FILE);
        if (list == null) {
            list = new ArrayList();
            detailMap.put(TrashType.IMAGE_FILE, list);
        }
        list.add(found);
    }

    public synchronized void addDetail(TrashType type, Object detail) {
        List list = (List) detailMap.get(type);
        if (list == null) {
            list = new ArrayList();
            detailMap.put(type, list);
        }
        list.add(detail);
    }

    public synchronized void remove(TrashItem item) {
        List list = (List) trashMap.get(item.trashType);
        if (list != null) {
            list.remove(item);
        }
        selected.remove(item);
    }

    public synchronized void setSelected(TrashItem item, boolean select) {
        if (select) {
            selected.add(item);
        } else {
            selected.remove(item);
        }
    }

    public synchronized boolean isSelected(TrashItem item) {
        return selected.contains(item);
    }

    /** Selects every item of the types a clean takes by default; clearFirst drops the rest. */
    public synchronized void refreshSelection(boolean clearFirst) {
        if (clearFirst) {
            selected.clear();
        }
        for (Map.Entry entry : (Set<Map.Entry>) trashMap.entrySet()) {
            if (!UNSELECTED.contains(entry.getKey())) {
                selected.addAll((List) entry.getValue());
            }
        }
    }

    /**
     * The size of the junk found. includeOptional also counts the types a clean does not take by
     * default (downloads, large files, media). refresh is accepted for callers that want the sizes
     * read again; items keep their sizes current as they are cleaned, so they are summed as they are.
     */
    public synchronized long getTotalSize(boolean includeOptional, boolean refresh) {
        long total = 0L;
        for (Map.Entry entry : (Set<Map.Entry>) trashMap.entrySet()) {
            if (includeOptional || !UNSELECTED.contains(entry.getKey())) {
                for (Object item : (List) entry.getValue()) {
                    total += ((TrashItem) item).size;
                }
            }
        }
        return total;
    }

    public synchronized long getSelectedSize() {
        long total = 0L;
        for (TrashItem item : selected) {
            total += item.size;
        }
        return total;
    }

    public synchronized ArrayList getSelectedItems() {
        return new ArrayList(selected);
    }
}
