/*
 * Sequential list view over a LinkedListMultimap. Kind 0 iterates the multimap's nodes directly,
 * starting at the requested index; any other kind builds the same node iterator and wraps it,
 * passed as both arguments, in a ValueListIterator. All reads go through the live multimap, so the
 * list reflects later changes to it.
 */
package app.core;

import com.google.common.collect.LinkedListMultimap;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class MultimapEntryList extends AbstractSequentialList {
    public final int kind;
    public final LinkedListMultimap multimap;

    public MultimapEntryList(LinkedListMultimap linkedListMultimap, int i) {
        super();
        this.kind = i;
        this.multimap = linkedListMultimap;
    }

    @Override
    public final ListIterator listIterator(int i) {
        int i2 = this.kind;
        LinkedListMultimap linkedListMultimap = this.multimap;
        switch (i2) {
            case 0:
                return new MultimapNodeIterator(linkedListMultimap, i);
            default:
                MultimapNodeIterator nodeIterator = new MultimapNodeIterator(linkedListMultimap, i);
                return new ValueListIterator(nodeIterator, nodeIterator);
        }
    }

    @Override
    public final int size() {
        // Both kinds report the multimap's total entry count, since each lists one element per
        // entry.
        int i = this.kind;
        LinkedListMultimap linkedListMultimap = this.multimap;
        switch (i) {
            case 0:
                return linkedListMultimap.size;
            default:
                return linkedListMultimap.size;
        }
    }
}
