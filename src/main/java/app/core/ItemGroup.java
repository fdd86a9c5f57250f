/*
 * Labeled entry that also carries a raw list of child items.
 */
package app.core;

import java.util.List;

public final class ItemGroup extends LabeledEntry {
    public List items;

    public ItemGroup(int parent, int id, String nameKey) {
        super(parent, id, nameKey);
    }
}
