package app.core;

import java.util.ArrayList;
import java.util.List;

/** A copy of an entry's content list (MultiRoleHolder type 21 keeps one per entry in first). */
public final class ItemList {
    public final ArrayList items;

    public ItemList(List items) {
        this.items = new ArrayList(items);
    }
}
