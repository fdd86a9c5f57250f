package app.core;

import com.github.lorvono.trash.TrashItem;

import java.util.Comparator;

/**
 * Orders junk items (and image buckets, which are junk items too) largest first, so the biggest
 * savings are listed and cleaned first. kind tells the lists apart (5 image buckets, 28 items
 * about to be cleaned); both use the same order.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((TrashItem) second).size, ((TrashItem) first).size);
    }
}
