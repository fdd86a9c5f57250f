/*
 * Pairs a growable list of items with the source they come from.
 */
package app.core;

import java.util.ArrayList;

public final class ItemQueue {
    public final ArrayList items = new ArrayList();
    public final ItemSource source;

    public ItemQueue(ItemSource source) {
        this.source = source;
    }
}
