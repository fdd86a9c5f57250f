package app.core;

import com.github.lorvono.trash.TrashItem;

/** A result row for an ad library's cache folder; its title is the owner's name. */
public final class AdTrashNode extends TrashItemNode {
    public AdTrashNode(TrashItem item, TrashGroup parent) {
        super(item, parent);
        if (item.appName != null) {
            this.title = item.appName;
        }
    }
}
