package app.core;

import com.github.lorvono.trash.TrashItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A group row of the cleaner's result tree. children holds its rows (item rows and subgroups),
 * items the trash items of its own item rows, entries the per-name summaries of an app's junk.
 * size is the sum of its rows; checked/partiallyChecked follow its rows' check marks.
 */
public class TrashGroup extends TrashNode {
    public String pkgName;
    public final ArrayList children = new ArrayList();
    public final ArrayList items = new ArrayList();
    public final ArrayList entries = new ArrayList();
    public boolean partiallyChecked;
    public boolean selected;
    public boolean expanded;
    public boolean sizeLoaded;
    public long loadedSize;

    public TrashGroup() {
    }

    public TrashGroup(String title, String pkgName, long size) {
        this.title = title;
        this.pkgName = pkgName;
        this.size = size;
    }

    public List getItems() {
        return items;
    }

    public List getTrashItems() {
        return items;
    }

    /** The item rows directly under this group. */
    public ArrayList getItemNodes() {
        ArrayList nodes = new ArrayList();
        for (Object child : children) {
            if (child instanceof TrashItemNode) {
                nodes.add(child);
            }
        }
        return nodes;
    }

    public void addItem(TrashItem item) {
        items.add(item);
        addChild(new TrashItemNode(item, this));
    }

    public void addChild(TrashNode node) {
        node.parent = this;
        children.add(node);
        size += node.size;
    }

    /** Removes a trash item, an item row or a subgroup. */
    public void remove(Object what) {
        if (what instanceof TrashItem) {
            for (Object node : getItemNodes()) {
                if (((TrashItemNode) node).item == what) {
                    removeChild((TrashNode) node);
                    return;
                }
            }
            items.remove(what);
        } else if (what instanceof TrashNode) {
            removeChild((TrashNode) what);
        }
    }

    /** Takes an app's per-name entry and the row of its item out of this group. */
    public void removeEntry(TrashEntry entry) {
        if (entries.remove(entry)) {
            remove(entry.item);
        }
    }

    /** Rebuilds the item rows from the entries still listed, one row an entry. */
    public void refreshEntries() {
        children.clear();
        items.clear();
        size = 0L;
        for (Object entry : entries) {
            TrashItemNode node = new TrashItemNode(((TrashEntry) entry).item, this);
            node.size = ((TrashEntry) entry).size;
            items.add(node.item);
            addChild(node);
        }
    }

    public void removeChild(TrashNode node) {
        if (children.remove(node)) {
            size = Math.max(0L, size - node.size);
        }
        if (node instanceof TrashItemNode) {
            items.remove(((TrashItemNode) node).item);
        }
    }

    /** The trash items of every checked row below this group. */
    public ArrayList getCheckedItems() {
        ArrayList checkedItems = new ArrayList();
        for (Object child : children) {
            if (child instanceof TrashGroup) {
                checkedItems.addAll(((TrashGroup) child).getCheckedItems());
            } else if (child instanceof TrashItemNode && ((TrashNode) child).checked) {
                checkedItems.add(((TrashItemNode) child).item);
            }
        }
        return checkedItems;
    }

    /** Checks or clears every row below this group. */
    public void setChecked(boolean check) {
        checked = check;
        partiallyChecked = false;
        for (Object child : children) {
            if (child instanceof TrashGroup) {
                ((TrashGroup) child).setChecked(check);
            } else {
                ((TrashNode) child).checked = check;
            }
        }
    }

    /**
     * Sets checked when every row is checked, partiallyChecked when only some are, then lets the
     * parent group follow.
     */
    public void updateCheckState() {
        int checkedCount = 0;
        boolean partial = false;
        for (Object child : children) {
            if (child instanceof TrashGroup) {
                partial |= ((TrashGroup) child).partiallyChecked;
            }
            if (((TrashNode) child).checked) {
                checkedCount++;
            }
        }
        checked = !children.isEmpty() && checkedCount == children.size();
        partiallyChecked = !checked && (checkedCount > 0 || partial);
        if (parent != null) {
            parent.updateCheckState();
        }
    }

    public void updateSelection() {
        updateCheckState();
        selected = checked || partiallyChecked;
    }

    /** Recomputes size from the rows; a group that fills itself from a scan overrides this. */
    public void loadItems(HashMap trashMap) {
        long total = 0L;
        for (Object child : children) {
            total += ((TrashNode) child).size;
        }
        size = total;
    }
}
